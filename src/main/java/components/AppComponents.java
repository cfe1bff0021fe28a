/*
 * Gives Java callers static entry points to four shared composables, each forwarding to the
 * matching Kotlin function in AppComponentCalls with the caller's Composer. The Java signatures
 * carry a default mask, which the Kotlin side reads to decide which colour or flag to leave at the
 * component's default.
 */
package components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The app's shared components under the names the decompiled offer card calls them by: iconLabel
 * is TitledNotice, infoLabel ActionNotice, linkButton IconTextActionLink and filledButton
 * ActionButton (app.ui.components), each with its arguments in the component's order.
 */
public final class AppComponents {
    private AppComponents() {
    }

    /**
     * content is a Function2 because a composable lambda, seen from Java, takes a Composer and a
     * changed int. The caller's changed flags are replaced by 0, so the callee compares each
     * argument itself.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void iconLabel(Modifier modifier, String title, Painter icon, long iconTint, Function2 content, Composer composer,
            int changed, int mask) {
        AppComponentCalls.titledNotice(modifier, title, icon, iconTint, mask, content, composer, 0);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void infoLabel(Modifier modifier, String title, String actionText, Function0 onActionClick, Painter icon, long iconTint,
            Function2 content, Composer composer, int changed, int mask) {
        AppComponentCalls.actionNotice(modifier, title, actionText, onActionClick, icon, iconTint, mask, content, composer, 0);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void linkButton(Modifier modifier, String text, Painter icon, boolean enabled, long color, Function0 onClick,
            Composer composer, int changed, int mask) {
        AppComponentCalls.iconTextActionLink(modifier, text, icon, enabled, color, mask, onClick, composer, 0);
    }

    /**
     * filledButton's two changed ints and its mask are not forwarded, since actionButton takes no
     * mask.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void filledButton(Modifier modifier, String text, Painter leadingIcon, Painter trailingIcon, long backgroundColor,
            long contentColor, String secondaryText, boolean enabled, boolean isBold, Function0 onClick, Composer composer, int changed,
            int changed1, int mask) {
        AppComponentCalls.actionButton(modifier, text, leadingIcon, trailingIcon, backgroundColor, contentColor, secondaryText, enabled,
                isBold, onClick, composer, 0);
    }
}
