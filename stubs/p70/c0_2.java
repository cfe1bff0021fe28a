/*
 * Stand-in for a chat SDK composable that the app's decompiled files call under an obfuscated name
 * (the SDK's Compose UI is not served): E(state, modifier, composer, changed) is drawn by the SDK; the
 * stand-in draws nothing.
 */
package p70;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class c0_2 {
    private c0_2() {
    }

    public static void E(qf.a_2 state, Modifier modifier, Composer composer, int changed) {
    }
}
