/*
 * Serves as the fallback source for a failed image upload. On subscription it clears the form's
 * loaded flag, removes the image's placeholder from the adapter, shows an upload-failed snackbar
 * and completes without emitting. Because each upload resumes with this source instead of
 * erroring, the flatMap in addImages keeps the other uploads running.
 */
package app.imageupload

import app.form2.LoadingChangeEvent
import android.net.Uri
import attachment.ImageAttachment
import app.view.ImageAttachmentAdapter
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.insertad.image.view.ImageUploadFormView
import app.attachments.AttachmentsView
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import app.ui.util.ViewUtils2

class ImageUploadErrorHandler(
    val delegate: ImageUploadPresenter,
    val context: Uri
) : ObservableSource<ImageAttachment> {

    override fun subscribe(it: Observer<in ImageAttachment>) {
        val imageUri = context
        val presenter = delegate
        val formState = presenter.fieldChangeObserver
        // The flag is reset and false is sent to the loading observer only when it was set, so no
        // repeat event goes out.
        if (formState.isLoaded) {
            formState.isLoaded = false
            presenter.loadingChangeObserver.onNext(LoadingChangeEvent(false))
        }
        // Built from the original URI alone, as addImages builds placeholders, to look up the row
        // to remove.
        val attachment = ImageAttachment(imageUri, null, null)
        val adapter = presenter.imageAdapterHolder.target as ImageAttachmentAdapter
        val position = adapter.indexOfAttachment(attachment)
        if (position != null) {
            adapter.attachments.removeAt(position)
            adapter.updateSpacing()
            adapter.notifyItemRemoved(position)
        }
        presenter.updateImageListVisibility()
        val view = presenter.a as AttachmentsView?
        if (view != null) {
            ViewUtils2.showSnackbarRes(
                (view as ImageUploadFormView).binding.root as ImageUploadFormView,
                R.string.image_upload_failed
            )
        }
        it.onComplete()
    }
}
