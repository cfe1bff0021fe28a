package layout;

import androidx.compose.ui.Modifier;

/** Compose's empty Modifier (Modifier.Companion) under the obfuscated name the decompiled composables use: b. */
public final class p_2 {
    private p_2() {
    }

    public static final Modifier b = Modifier.Companion;
}
