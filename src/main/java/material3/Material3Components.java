/*
 * Forwards an untyped Java call to material3's IconButton, passing the composer, the changed flags
 * and the defaults mask straight through.
 */
package material3;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** material3's composables under the made-up name the decompiled sheet header calls them by, arguments in their order. */
public final class Material3Components {
    private Material3Components() {
    }

    /**
     * The raw Function0 and Function2 are cast without checks, which erasure allows. The lambdas
     * must still match IconButton's shapes when they are invoked.
     */
    @SuppressWarnings("unchecked")
    public static void iconButton(Function0 onClick, Modifier modifier, boolean enabled, IconButtonColors colors,
            MutableInteractionSource interactionSource, Function2 content, Composer composer, int changed, int mask) {
        // changed and mask go through unaltered, so their bits must follow IconButton's own
        // parameter order.
        IconButtonKt.IconButton((Function0<Unit>) onClick, modifier, enabled, colors, interactionSource,
                (Function2<? super Composer, ? super Integer, Unit>) content, composer, changed, mask);
    }
}
