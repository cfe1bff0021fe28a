/*
 * Drives a start-conversation screen. It tracks the picked images, reflects them in the attachment
 * chip and button, reacts to category loading, and sends the first message. Sending first creates
 * the conversation and then uploads the original URIs against the same listing ID, but only if
 * creation did not fail and images were picked. The work runs on an IO thread and results return
 * on the main thread. data is lateinit and must be set before sending, and every activity call is
 * skipped when a is null.
 */
package conversation

import android.content.Context
import android.net.Uri
import app.analytics3.EventTracker
import app.category5.CategoryPathCollector
import app.contact.chat.Finishable
import app.contact.upload.UploadFirstContactAttachmentRequest
import app.conversation2.StartConversationIntentExtras
import app.forms.StoragePermissionHelper
import app.messaging.request.StartConversationRequest
import app.ui.util.ViewUtils2
import app.ui.util.showSnackbar
import app.upload.AttachmentUploader
import attachment.ImageAttachment
import com.google.android.gms.internal.ads.kx_2
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.contact.chat.view.StartConversationActivity
import contact.StartConversationCall
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import result.ConversationFailure

/**
 * repository starts the conversation and sender uploads the attachments; the send subscription is
 * kept in disposables.
 */
class ConversationAttachments(
    val repository: StartConversationCall,
    val chatService: CategoryPathCollector,
    val sender: AttachmentUploader,
    val context: Context,
    val analytics: EventTracker
) : kx_2(6, false) {

    /**
     * Read by onSendClicked for listId; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: StartConversationIntentExtras

    /**
     * Null means nothing is attached; onAttachmentsPickerResults never stores an empty list, so a
     * non-null value has at least one item.
     */
    var attachments: List<ImageAttachment>? = null

    /**
     * Example: after picking 3 images, the chip shows with 3 in added_attachments and the button
     * hides; after an empty pick attachments is null, so the chip hides and the button shows.
     */
    fun updateAttachmentViews() {
        val view = a as Finishable?
        if (view != null) {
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
            val showButton = attachments.isNullOrEmpty()
            ViewUtils2.setVisible(
                (buttonView as StartConversationActivity).binding.buttonAttachments,
                showButton
            )
        }
    }

    /** The ad's category path, root first, once it has loaded (the screen waits for it). */
    var categories: List<*> = emptyList<Any>()

    fun onAdLoaded(categories: Any) {
        // The unchecked cast throws ClassCastException if the loaded value is not a List.
        this.categories = categories as List<*>
        (a as StartConversationActivity?)?.let {
            it.showDisclaimer()
            it.setLoading(false)
        }
    }

    /** Without the category path the message can still be sent. */
    fun onAdLoadError(error: Throwable) {
        (a as StartConversationActivity?)?.setLoading(false)
    }

    /** Opens the picker through the screen's storage permission check. */
    fun onButtonAttachmentsClicked() {
        (a as StartConversationActivity?)?.onPermissionGranted(StoragePermissionHelper.PERMISSION_REQUEST_CAMERA_PHOTO)
    }

    /** Picks the attachments again: the new pick replaces them. */
    fun onSelectedAttachmentsClicked() = onButtonAttachmentsClicked()

    /** An empty pick (the picker cancelled) keeps nothing attached. */
    fun onAttachmentsPickerResults(uris: List<Uri>) {
        // Each URI becomes an attachment with only the original URI set, which satisfies
        // ImageAttachment's non-null rule.
        attachments = uris.map { ImageAttachment(it, null, null) }.ifEmpty { null }
        updateAttachmentViews()
    }

    /**
     * Contacts the seller with the message, then uploads the attachments to the new conversation;
     * the screen closes when both went through, else it shows why and can send again.
     */
    fun onSendClicked(message: String) {
        // The activity is captured once here, and both result handlers below use this reference.
        val view = a as StartConversationActivity? ?: return
        view.setLoading(true)
        // Only original URIs are uploaded; attachments made by the picker always have one, so
        // mapNotNull drops none of them.
        val uris = attachments.orEmpty().mapNotNull { it.originalImageUri }
        disposables.add(
            repository.single(StartConversationRequest(data.listId, message))
                .flatMap { result ->
                    if (result is ConversationFailure || uris.isEmpty()) {
                        Single.just(result)
                    } else {
                        // The upload's own result is dropped and the start result is forwarded, so
                        // the subscriber sees one type on both paths.
                        sender.single(UploadFirstContactAttachmentRequest(data.listId, uris)).map { result }
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result is ConversationFailure) {
                        // A failure reported in the result keeps the screen open with the server's
                        // message, or a generic one when that is null.
                        view.setLoading(false)
                        showSnackbar(view.binding.root, result.message ?: context.getString(R.string.something_went_wrong))
                    } else {
                        view.finish()
                    }
                }, {
                    // Reached by an exception from either request, including an upload error after
                    // the message went through; the screen is not finished.
                    view.setLoading(false)
                    showSnackbar(view.binding.root, context.getString(R.string.something_went_wrong))
                }),
        )
    }

    companion object {
        val SUPPORTED_MIME_TYPES = listOf(
            "application/pdf",
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        )
    }
}
