/*
 * Presents the image form field: it adds picked or edited images, starts their uploads and keeps
 * the adapter, the attachment list and the form's image value in step through the handler classes.
 * addImages adds placeholders, caps the list at 10 and subscribes to one upload per URI, whose
 * results ImageUploadActionHandler writes back. validateImageField and updateImageListVisibility
 * sync the view with the validator and the adapter. g clears the stored attachments and the local
 * image folder before calling super.
 */
package app.imageupload

import app.form2.AdFormState
import app.form2.FocusLostObserver
import app.form2.LoadingChangeObserver
import app.analytics3.EventTracker
import android.content.Context
import android.net.Uri
import attachment.ImageAttachment
import app.view.AttachmentState as AttachmentDisplayState
import app.view.ImageAttachmentAdapter
import attachmentstore.ImageUploadAttachments
import com.google.android.gms.internal.ads.kx_2
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.insertad.image.view.ImageUploadFormView
import app.delegates.DelegatingHandler
import form.validation.FormValidator
import app.attachments.AttachmentsView
import app.attachments.GalleryLauncherObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.File
import app.resources.StringResolver as AndroidResources
import app.resources.StringResolver as Resources2
import ad.UploadImageAction
import app.ui.util.ViewUtils2

class ImageUploadPresenter(
    fieldChangeObserver: AdFormState,
    loadingChangeObserver: LoadingChangeObserver,
    focusLostObserver: FocusLostObserver,
    resources: Resources2,
    imageAdapterHolder: DelegatingHandler,
    attachmentHolder: ImageUploadAttachments,
    imageResizer: UploadImageAction,
    formValidator: FormValidator,
    activityContext: Context,
    imageGalleryLauncherProxy: GalleryLauncherObserver,
    attachmentStore: EventTracker
) : kx_2(6, false) {

    /**
     * Holds the attachment that an edited image will replace. It is set from the activity result
     * and cleared when an upload result arrives.
     */
    var pendingAttachment: ImageAttachment? = null
    var disposeAction: (() -> Any?)? = null

    val fieldChangeObserver: AdFormState = fieldChangeObserver
    val loadingChangeObserver: LoadingChangeObserver = loadingChangeObserver
    val focusLostObserver: FocusLostObserver = focusLostObserver
    val resources: Resources2 = resources
    val imageAdapterHolder: DelegatingHandler = imageAdapterHolder
    val attachmentHolder: ImageUploadAttachments = attachmentHolder
    val imageResizer: UploadImageAction = imageResizer
    val formValidator: FormValidator = formValidator
    val context: Context = activityContext
    val imageGalleryLauncher: GalleryLauncherObserver = imageGalleryLauncherProxy
    val attachmentStore: EventTracker = attachmentStore

    fun addImages(imageUriList: ArrayList<Uri>, isEditImageUri: Boolean) {
        var uriList: List<Uri> = imageUriList
        // counter goes up once per call and back down in doFinally when the whole batch completes,
        // fails or is disposed.
        fieldChangeObserver.counter++

        if (!isEditImageUri) {
            val sizeToAdd = imageUriList.size
            val imageAdapter = imageAdapterHolder.target as ImageAttachmentAdapter
            val attachmentsHolder = imageAdapterHolder.target as ImageAttachmentAdapter
            // At most 10 images can be attached
            if (imageAdapter.attachments.size + sizeToAdd > 10) {
                // Only the free slots are kept: with 7 attached and 5 picked, 12 exceeds 10, so
                // subList(0, 3) keeps three, and the snackbar reports 5 + 7 - 10 = 2 dropped.
                uriList = imageUriList.subList(0, 10 - attachmentsHolder.attachments.size)
                val view = a as AttachmentsView?
                if (view != null) {
                    val droppedCount = imageUriList.size + attachmentsHolder.attachments.size - 10
                    val formView = view as ImageUploadFormView
                    val root = formView.binding.root as ImageUploadFormView
                    val message = formView.context.getString(R.string.images_reduced_to_max_images, droppedCount)
                    ViewUtils2.showSnackbar(root, message, null, 6)
                }
            }
            val attachList = uriList.map { ImageAttachment(it, null, null) }
            // Placeholders start in the EMPTY state and are marked IN_PROGRESS when their upload
            // is subscribed.
            attachmentsHolder.addAttachments(ArrayList(attachList), AttachmentDisplayState.EMPTY)
            updateImageListVisibility()
        }

        // Edited images skip the block above, because they already have a row that is swapped when
        // their upload completes.
        val disposables = b as CompositeDisposable
        val uploadImage = ImageUploadActionHandler(this, 0)
        val imageUploaded = ImageUploadActionHandler(this, 2)
        // flatMap lets several images upload at once, and they can finish in any order. Each
        // upload resizes and sends on the io scheduler; its placeholder is marked on subscription,
        // which therefore happens on the main thread, as the list's adapter requires.
        val disposable = Observable.fromIterable(uriList)
            .flatMap { uri -> uploadImage(uri) as ObservableSource<ImageAttachment> }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { fieldChangeObserver.counter-- }
            .subscribe(
                { attachment -> imageUploaded(attachment) },
                {}
            )
        // The subscription is added to the CompositeDisposable taken from b. Errors reaching
        // subscribe are ignored, since each upload already resumes with ImageUploadErrorHandler.
        disposables.add(disposable)
    }

    fun validateImageField(): Boolean {
        // A null or blank error from the validator counts as valid and clears the view's message.
        // Any other text is shown on the view, and the method returns false.
        val key = (resources as AndroidResources).getString(R.string.form_image_key)
        val error = formValidator.getFieldError(key)
        if (error != null && !error.isBlank()) {
            val view = a as AttachmentsView?
            view?.setErrorMessage(error)
            return false
        }
        val view = a as AttachmentsView?
        view?.setErrorMessage(null)
        return true
    }

    fun updateImageListVisibility() {
        // The list is shown only while the adapter holds at least one row, placeholders included.
        val show = (imageAdapterHolder.target as ImageAttachmentAdapter).attachments.size > 0
        val view = a as AttachmentsView?
        view?.setImageListVisibility(show)
    }

    override fun g() {
        val attachmentsHolder = attachmentHolder
        (attachmentsHolder.attachments as ArrayList<*>).clear()
        val storageContext = attachmentsHolder.context as Context
        val imageDir = File(storageContext.getExternalFilesDir(null), "listingapp")
        if (!imageDir.exists()) {
            imageDir.mkdirs()
        }
        if (imageDir.isDirectory) {
            val fileNames = imageDir.list()
            if (fileNames != null) {
                for (fileName in fileNames) {
                    File(imageDir, fileName).delete()
                }
            }
        }
        super.g()
    }
}
