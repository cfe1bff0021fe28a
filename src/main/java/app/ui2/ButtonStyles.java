package app.ui2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.ButtonColors;
import androidx.compose.material.ButtonDefaults;
import androidx.compose.runtime.Composer;

/** material's (M2) ButtonDefaults under the made-up name the decompiled composables read them by. */
public final class ButtonStyles {
    private ButtonStyles() {
    }

    public static final PaddingValues contentPadding = ButtonDefaults.INSTANCE.getContentPadding();

    public static ButtonColors buttonColors(long background, long content, Composer composer, int changed, int mask) {
        return ButtonCalls.buttonColors(background, content, mask, composer, 0);
    }
}
