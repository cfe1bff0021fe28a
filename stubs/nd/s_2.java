/*
 * Stand-in for a chat SDK composable that the app's decompiled files call under an obfuscated name
 * (the SDK's Compose UI is not served): c(changed, composer) is drawn by the SDK; the stand-in draws
 * nothing.
 */
package nd;

import androidx.compose.runtime.Composer;

public final class s_2 {
    private s_2() {
    }

    public static void c(int changed, Composer composer) {
    }
}
