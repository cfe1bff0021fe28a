/*
 * Composable content that shows either a count as badge text (kind 0) or a more-files icon whose
 * description is looked up from count (any other kind). Both branches skip when the low two bits
 * of the incoming flags equal 2 and the composer is skipping, leaving earlier output in place.
 */
package app.chat.poll2;

import com.oblera.iberica.evrezo.R;

import app.complaints.TextStyle;
import app.events.FilePickerKt;
import app.events.StringResources;
import app.ui.compose3.IconView;
import app.ui.compose3.Texts;
import kotlin.Unit;
import foundation.Padding;
import kotlin.jvm.functions.Function2;
import graphics.ColorSwatch;
import androidx.compose.ui.Modifier;
import layout.Modifiers;
import androidx.compose.runtime.Composer;
import theme.ChatColors;
import theme.ChatLocals;
import theme.ChatTypography;

public final class TextOrIconLambda implements Function2 {

    public final int kind;

    /**
     * A number displayed as text in kind 0, but the key of a string lookup in the other kind.
     */
    public final int count;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer it = (Composer) obj;
                int i1 = ((Number) obj2).intValue();

                // Runs when flags & 3 is not 2 or the composer is not skipping; e.g. flags 2 with
                // skipping on jumps to skipToGroupEnd.
                if ((i1 & 3) != 2 || !it.getSkipping()) {

                    String str = String.valueOf(count);
                    float f1 = 6;
                    float f11 = 2;

                    // Padding of 6 and 2 around the badge text, starting from the base modifier.
                    Modifier modifier = Padding.symmetric(Modifiers.BASE, f1, f11);

                    // Typography comes from a composition local, while the text colour is the
                    // fixed onBadge swatch.
                    ChatTypography typography = (ChatTypography) it.consume(ChatLocals.typography);

                    TextStyle style = typography.countText;

                    Texts.styledText(
                            str,
                            modifier,
                            ColorSwatch.onBadge,
                            0L,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            style,
                            it,
                            432,
                            0,
                            65528
                    );

                } else {
                    it.skipToGroupEnd();
                }
                break;
            }
            default: {
                Composer it1 = (Composer) obj;
                int i11 = ((Number) obj2).intValue();

                if ((i11 & 3) != 2 || !it1.getSkipping()) {

                    // The icon tint comes from the colours composition local; count is the key of
                    // the content description string, not a value that is shown.
                    IconView.show(
                            FilePickerKt.painter(R.drawable.stream_compose_ic_more_files, 0, it1),
                            StringResources.string(count, it1),
                            null,
                            ((ChatColors) it1.consume(ChatLocals.colors)).iconTint,
                            it1,
                            0,
                            4
                    );

                } else {
                    it1.skipToGroupEnd();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public TextOrIconLambda(int count, int kind) {
        this.kind = kind;
        this.count = count;
    }
}
