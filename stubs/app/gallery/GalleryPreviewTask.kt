/*
 * Stand-in for the chat SDK's file-sharing coroutine of its media gallery preview screen
 * (io.getstream.chat.android.compose, not served), under the name the app's merged lambda
 * (app.lambdas.AccountPresenter kind 22) builds: (activity, attachment, completion, kind 0).
 * It marks sharing as in progress on the screen's view model, hands the attachment's address to
 * the system's share sheet and clears the mark; the SDK's own download into a shareable file is
 * not rebuilt.
 */
package app.gallery

import android.content.Intent
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity
import io.getstream.chat.android.models.Attachment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class GalleryPreviewTask(
    private val activity: MediaGalleryPreviewActivity,
    private val attachment: Attachment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.X()
        viewModel.m2(true)
        try {
            val address = attachment.assetUrl ?: attachment.imageUrl ?: return
            val share = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, address)
            activity.startActivity(Intent.createChooser(share, attachment.name))
        } finally {
            viewModel.m2(false)
        }
    }
}
