package material;

import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;

/** material3's TextFieldDefaults.colors() under the made-up name the price field reads it by, with the caller's composer. */
public final class TextFieldDefaults {
    private TextFieldDefaults() {
    }

    public static TextFieldColors colors(Composer composer) {
        return androidx.compose.material3.TextFieldDefaults.INSTANCE.colors(composer, 0);
    }
}
