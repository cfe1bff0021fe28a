/*
 * Stand-in for the chat SDK's media gallery preview screen (io.getstream.chat.android.compose; the
 * SDK's Compose UI is not served), under the R8 names the app's merged lambdas call: s (its
 * companion), p (the running file-sharing job), X() (its view model) and MediaPageContent (one
 * page of the gallery, which this stand-in does not draw).
 */
package io.getstream.chat.android.compose.ui.attachments.preview

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composer
import io.getstream.chat.android.compose.viewmodel.mediapreview.MediaGalleryPreviewViewModel
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.User
import kotlinx.coroutines.Job

open class MediaGalleryPreviewActivity : ComponentActivity() {

    /** The job that prepares an attachment for sharing, cancelled by a second click. */
    @JvmField
    var p: Job? = null

    private val viewModel by lazy { MediaGalleryPreviewViewModel() }

    /** The screen's view model. */
    fun X(): MediaGalleryPreviewViewModel = viewModel

    /** One page of the gallery: the SDK's image page is not served, so nothing is drawn. */
    @Suppress("FunctionName", "UNUSED_PARAMETER")
    fun MediaPageContent(page: Int, attachment: Attachment, user: User?, pageState: Any?, composer: Composer, changed: Int) {
    }

    companion object s
}
