package d3

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** Compose's testTag modifier under the R8 name app.chat.ui2.AttachmentContentLambda calls it by. */
object j0_2 {
    @JvmStatic
    fun r(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)
}
