package app.ui2;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.ButtonColors;
import androidx.compose.material.ButtonKt;
import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;
import androidx.compose.material.Typography;
import androidx.compose.material.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * material's (M2) theme readers and Button under the made-up name the decompiled composables call them
 * by. button's mask is by Button's parameter list, whose elevation (bit 4) the compiled call leaves out:
 * it is the default where that bit is set, none otherwise.
 */
public final class ActionButtonComposables {
    private ActionButtonComposables() {
    }

    public static Colors colors(Composer composer) {
        return (Colors) composer.consume(ColorsKt.getLocalColors());
    }

    public static Typography typography(Composer composer) {
        return (Typography) composer.consume(TypographyKt.getLocalTypography());
    }

    /** material's Icon(imageVector, contentDescription, modifier, tint), as SearchContentLambda's search row calls it. */
    public static void icon(ImageVector icon, String contentDescription, Modifier modifier, long tint, Composer composer,
            int changed, int mask) {
        e1.k2_2.b(icon, contentDescription, modifier, tint, composer, changed, mask);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void button(Function0 onClick, Modifier modifier, boolean enabled, MutableInteractionSource interactionSource,
            Shape shape, BorderStroke border, ButtonColors colors, PaddingValues contentPadding, Function3 content,
            Composer composer, int changed, int mask) {
        ButtonKt.Button(onClick, modifier, enabled, interactionSource, null, shape, border, colors, contentPadding, content,
                composer, changed, mask);
    }
}
