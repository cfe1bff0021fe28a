package d2;

import androidx.compose.ui.Modifier;

/** The empty Modifier (Modifier.Companion) under the obfuscated name the composables use. */
public final class p_2 {
    private p_2() {
    }

    public static final Modifier b = Modifier.Companion;
}
