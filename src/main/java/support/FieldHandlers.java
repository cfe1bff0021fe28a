package support;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusRequester;

/**
 * The offer section's focus requester as SectionComposables takes it
 * when its remembered slot is still empty: a new requester, stored in that slot.
 */
public final class FieldHandlers {
    private FieldHandlers() {
    }

    public static FocusRequester create(Composer composer) {
        FocusRequester requester = new FocusRequester();
        composer.updateRememberedValue(requester);
        return requester;
    }
}
