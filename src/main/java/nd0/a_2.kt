package nd0

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector

/** The built arrow-forward icon (material icons' AutoMirrored.Filled.ArrowForward), cached once built, under its obfuscated name. */
object a_2 {
    @JvmField var a: ImageVector? = null

    /**
     * The chat SDK's composable over a v80.b_2 that app.complaints.DispatchingFunction kind 9 recomposes
     * (R8 merged it here; the SDK's Compose UI is not served and its body is not in the tree): it draws
     * nothing.
     */
    @JvmStatic
    fun g(value: v80.b_2, composer: Composer, changed: Int) {
    }
}
