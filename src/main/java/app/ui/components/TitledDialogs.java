/*
 * A static bridge: UiComponents.dialog calls titledDialog, which forwards every argument,
 * including the composer and changed flags, straight to the compiled TitledDialog.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** {@link UiComponentsKt#TitledDialog} called with the composer by hand (UiComponents.dialog). */
@SuppressWarnings({"unchecked", "rawtypes"})
final class TitledDialogs {
    // Private, so the holder is never instantiated.
    private TitledDialogs() {
    }

    static void titledDialog(boolean visible, Function0 onDismiss, String title, Function2 content, Composer composer,
            int changed) {
        UiComponentsKt.TitledDialog(visible, onDismiss, title, content, composer, changed);
    }
}
