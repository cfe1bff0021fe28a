/*
 * Composable body that forwards its two stored flags to the DialogOwner's render method, passing
 * the current composer and a zero changed mask.
 */
package app.chat.composer;

import app.attach.DialogOwner;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ComposerContentHost implements Function2 {
    public final DialogOwner content;
    public final boolean showDivider;
    public final boolean enabled;

    public ComposerContentHost(DialogOwner content, boolean showDivider, boolean enabled) {
        this.content = content;
        this.showDivider = showDivider;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Skips the whole call when the low bits of the changed flags are 2 and the composer can
        // skip, so render is not invoked.
        if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            boolean enabled = this.enabled;
            content.render(showDivider, enabled, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
