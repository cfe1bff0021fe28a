package conversation

import android.content.Context
import app.analytics3.EventTracker
import app.category5.CategoryPathCollector
import app.contact.chat.Finishable
import app.conversation2.StartConversationIntentExtras
import app.ui.util.ViewUtils2
import app.upload.AttachmentUploader
import attachment.ImageAttachment
import com.google.android.gms.internal.ads.kx_2
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.contact.chat.view.StartConversationActivity
import contact.StartConversationCall

class ConversationAttachments(
    val repository: StartConversationCall,
    val chatService: CategoryPathCollector,
    val sender: AttachmentUploader,
    val context: Context,
    val analytics: EventTracker
) : kx_2(6, false) {

    /**
     * Must be assigned before an upload is started, since the upload reads data.listId.
     */
    lateinit var data: StartConversationIntentExtras

    /**
     * A null list means nothing was picked.
     */
    var attachments: List<ImageAttachment>? = null

    fun updateAttachmentViews() {
        val view = a as Finishable?
        if (view != null) {
            // The chip is shown whenever the list is non-null, even when empty, with the count
            // formatted into the text.
            val count = attachments?.size
            val activity = view as StartConversationActivity
            ViewUtils2.setVisible(activity.binding.chipSelectedAttachments, count != null)
            if (count != null) {
                activity.binding.chipSelectedAttachments.text =
                    activity.getString(R.string.added_attachments, count)
            }
        }
        val buttonView = a as Finishable?
        if (buttonView != null) {
            // The attach button is shown only while nothing is attached.
            val showButton = attachments.isNullOrEmpty()
            ViewUtils2.setVisible(
                (buttonView as StartConversationActivity).binding.buttonAttachments,
                showButton
            )
        }
    }

    companion object {
        val SUPPORTED_MIME_TYPES = listOf(
            "application/pdf",
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        )
    }
}
