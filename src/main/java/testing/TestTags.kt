package testing

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** Compose's testTag modifier under the made-up name app.interop.MiscHelpers calls it by. */
object TestTags {
    @JvmStatic
    fun testTag(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)
}
