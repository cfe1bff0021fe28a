package app.chat

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import theme.AppColors

/**
 * The chat inbox's colours and header as app.attachment.ComposeScreenLambda variant 0
 * reads them: the screen background and the spinner take the app's colours; the header's body is in no file.
 */
object ChatDefaults {
    // The spinner's packed colour, the app's accent as theme.AppColors gives it to the other spinners.
    @JvmField
    val PROGRESS_STYLE: Long = AppColors.progress

    val HEADER_CONTENT: (Composer, Int) -> Unit = { _, _ -> }

    fun screenBackground(composer: Composer): Color = Color(AppColors.background(composer).toULong())
}
