/*
 * Drives image uploads for the image form and applies their results, with caseNumber choosing the
 * step. Case 0 turns an original image URI into an Observable that resizes on the io scheduler,
 * uploads through ImageResizeHandler case 0, marks the placeholder in progress on subscription and
 * falls back to ImageUploadErrorHandler on failure. Case 1 applies an ActivityResult that asks to
 * remove an image, make it primary or replace it with an edited copy. The remaining case takes
 * each uploaded ImageAttachment and writes it into the form value, the presenter's attachment list
 * and the adapter, then revalidates the image field.
 */
package app.imageupload

import app.form2.FieldChangeEvent
import app.analytics2.AdInsertionSelectPrimaryImage
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.recyclerview.widget.RecyclerView
import attachment.ImageAttachment
import app.view.AttachmentState as AttachmentDisplayState
import app.view.ImageAttachmentAdapter
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.features.imageattachment.ui.ImageAttachmentListView
import com.oblera.scm.evrezo.ui.insertad.image.view.ImageUploadFormView
import imagefiles.ImageFiles
import app.attachments.AttachmentsView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import app.resources.StringResolver as AndroidResources

class ImageUploadActionHandler(
    val delegate: ImageUploadPresenter,
    val caseNumber: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (caseNumber) {
            0 -> {
                val originalImageUri = value as Uri
                val presenter = delegate
                val attachmentHolder = presenter.attachmentHolder
                // createResizedCopy runs lazily inside fromCallable, so the resize happens on an
                // io thread only once something subscribes, not when this method returns.
                val resizedImage = Single.fromCallable { attachmentHolder.createResizedCopy(originalImageUri) }
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                val uploadImage = ImageResizeHandler(presenter, originalImageUri, 0)
                val uploadResult = resizedImage
                    .flatMap { resizedUri -> uploadImage(resizedUri) as ObservableSource<ImageAttachment> }
                    .observeOn(AndroidSchedulers.mainThread())
                val markInProgress = ImageResizeHandler(presenter, originalImageUri, 1)
                // doOnSubscribe passes in the Disposable, which the handler ignores; it only marks
                // the placeholder for originalImageUri as IN_PROGRESS.
                val withProgress = uploadResult.doOnSubscribe { disposable -> markInProgress(disposable) }
                // A failed upload removes the placeholder and completes instead of erroring
                val uploadFailed = ImageUploadErrorHandler(presenter, originalImageUri)
                // An error anywhere in the chain above switches to the fallback source, which
                // emits no attachment and just completes.
                return withProgress.onErrorResumeWith(uploadFailed)
            }
            1 -> {
                val activityResult = value as ActivityResult
                val view = delegate.a as AttachmentsView?
                if (view != null) {
                    val formView = view as ImageUploadFormView
                    // -1 is Activity.RESULT_OK. Any other result code, or a missing intent, bundle
                    // or attachment, leaves everything unchanged.
                    if (activityResult.resultCode == -1) {
                        val data = activityResult.data
                        if (data != null) {
                            val bundleExtra = data.getBundleExtra("EXTRAS_ARGUMENTS")
                            if (bundleExtra != null) {
                                val removeImage = bundleExtra.getBoolean("REMOVE_IMAGE", false)
                                val primaryImage = bundleExtra.getBoolean("PRIMARY_IMAGE", false)
                                val editedImageUri = bundleExtra.getParcelable<Uri>("EDITED_IMAGE_URI")
                                val attachment = bundleExtra.getParcelable<ImageAttachment>("IMAGE_ATTACHMENT")
                                if (attachment != null) {
                                    val imageId = attachment.imageId
                                    // Only one action runs per result: REMOVE_IMAGE wins over
                                    // PRIMARY_IMAGE, which wins over EDITED_IMAGE_URI. Both flags
                                    // default to false when absent.
                                    if (removeImage) {
                                        val presenter = formView.presenter
                                        val formState = presenter.fieldChangeObserver
                                        if (imageId != null) {
                                            // The id is dropped from the comma-joined form value,
                                            // e.g. images [a, b, c] without b give "a,c". Removing
                                            // the only image sets the field to null.
                                            val remainingIds = formState.images.filter { it != imageId }
                                            formState.updateField(
                                                FieldChangeEvent(
                                                    (presenter.resources as AndroidResources).getString(R.string.form_image_key),
                                                    if (remainingIds.isNotEmpty()) remainingIds.joinToString(",") else null
                                                )
                                            )
                                            (presenter.attachmentHolder.attachments as ArrayList<ImageAttachment>).remove(attachment)
                                            // The adapter is updated separately from the holder
                                            // list. If the adapter has no position for the
                                            // attachment, its rows stay as they are, while the
                                            // holder list and form value have already changed.
                                            val adapter = presenter.imageAdapterHolder.target as ImageAttachmentAdapter
                                            val position = adapter.indexOfAttachment(attachment)
                                            if (position != null) {
                                                adapter.attachments.removeAt(position)
                                                adapter.updateSpacing()
                                                adapter.notifyItemRemoved(position)
                                            }
                                        }
                                        // Runs even when the attachment has no imageId, so the
                                        // list is hidden once the adapter is empty.
                                        presenter.updateImageListVisibility()
                                    } else if (primaryImage) {
                                        val presenter = formView.presenter
                                        val formState = presenter.fieldChangeObserver
                                        // This call runs before the imageId check, so it happens
                                        // even when the attachment has no id.
                                        android.support.v4.media.session.a_2.l(presenter.attachmentStore, AdInsertionSelectPrimaryImage.INSTANCE)
                                        if (imageId != null) {
                                            // The primary image is the first one in the form value and the list
                                            val imageIds = formState.images.toMutableList()
                                            // The id moves to the front: images [a, b, c] with c
                                            // selected become [c, a, b], joined as "c,a,b". An id
                                            // that was absent is still inserted at index 0.
                                            imageIds.remove(imageId)
                                            imageIds.add(0, imageId)
                                            formState.updateField(
                                                FieldChangeEvent(
                                                    (presenter.resources as AndroidResources).getString(R.string.form_image_key),
                                                    if (imageIds.isNotEmpty()) imageIds.joinToString(",") else null
                                                )
                                            )
                                            // The holder list gets the same move. ArrayList.remove
                                            // just returns false when the attachment is not found,
                                            // so the attachment is still added at the front.
                                            val attachments = presenter.attachmentHolder.attachments as ArrayList<ImageAttachment>
                                            attachments.remove(attachment)
                                            attachments.add(0, attachment)
                                            val adapter = presenter.imageAdapterHolder.target as ImageAttachmentAdapter
                                            val adapterItems = adapter.attachments
                                            // The adapter row moves only if both a position and
                                            // the item are found. notifyItemMoved(position, 0)
                                            // reports a single move to the RecyclerView instead of
                                            // a full refresh.
                                            val position = adapter.indexOfAttachment(attachment)
                                            if (position != null) {
                                                val item = adapter.findItem(attachment)
                                                if (item != null) {
                                                    adapterItems.removeAt(position)
                                                    adapterItems.add(0, item)
                                                    adapter.notifyItemMoved(position, 0)
                                                }
                                            }
                                            val presenterView = presenter.a as AttachmentsView?
                                            if (presenterView != null) {
                                                (((presenterView as ImageUploadFormView).binding.attachmentList as ImageAttachmentListView)
                                                    .binding.imageAttachmentRecyclerView as RecyclerView)
                                                    .scrollToPosition(0)
                                            }
                                        }
                                    } else if (editedImageUri != null) {
                                        val presenter = formView.presenter
                                        // Records which attachment the edited image replaces. The
                                        // upload result branch below reads this field and clears
                                        // it.
                                        presenter.pendingAttachment = attachment
                                        val editedUris = listOf(editedImageUri)
                                        // The edited file is copied to local storage, then
                                        // uploaded with isEditImageUri true, so addImages adds no
                                        // placeholder and skips the 10-image limit.
                                        val localUris = ImageFiles.copyToLocal(presenter.context, editedUris)
                                        presenter.addImages(localUris, true)
                                    }
                                }
                            }
                        }
                    }
                }
                return Unit
            }
            else -> {
                val uploaded = value as ImageAttachment
                val presenter = delegate
                val pending = presenter.pendingAttachment
                val imageAdapterHolder = presenter.imageAdapterHolder
                val attachmentHolder = presenter.attachmentHolder
                val resources = presenter.resources
                val formState = presenter.fieldChangeObserver
                // A non-null pendingAttachment means this upload came from an edited image.
                // Otherwise it is a new image whose placeholder is already in the adapter.
                if (pending != null) {
                    // An edited image replaces the attachment it was made from
                    val replaced = presenter.pendingAttachment
                    if (replaced != null) {
                        val newImageId = uploaded.imageId
                        if (newImageId != null) {
                            val oldImageId = replaced.imageId
                            val imageIds = formState.images.toMutableList()
                            // The new id takes the old id's slot: images [a, b, c] with b replaced
                            // by d become "a,d,c". If the old id is missing, the list is written
                            // back unchanged.
                            val index = formState.images.indexOf(oldImageId)
                            if (index > -1) {
                                imageIds[index] = newImageId
                            }
                            formState.updateField(
                                FieldChangeEvent(
                                    (resources as AndroidResources).getString(R.string.form_image_key),
                                    if (imageIds.isNotEmpty()) imageIds.joinToString(",") else null
                                )
                            )
                            val attachments = attachmentHolder.attachments as ArrayList<ImageAttachment>
                            val attachmentIndex = attachments.indexOf(replaced)
                            if (attachmentIndex > -1) {
                                // The attachment is replaced in place so it keeps its position in
                                // the holder list, while the adapter swaps the row and marks it
                                // DISPLAYABLE.
                                attachments[attachmentIndex] = uploaded
                            }
                            (imageAdapterHolder.target as ImageAttachmentAdapter)
                                .replaceAttachment(replaced, uploaded, AttachmentDisplayState.DISPLAYABLE)
                        }
                    }
                    // Cleared even when the new id is null, so the next upload result is treated
                    // as a new image.
                    presenter.pendingAttachment = null
                } else {
                    // Built the way addImages builds placeholders, from the original URI with null
                    // in the other two slots, to name the row the adapter replaces.
                    val placeholder = ImageAttachment(uploaded.originalImageUri, null, null)
                    (attachmentHolder.attachments as ArrayList<ImageAttachment>).add(uploaded)
                    (imageAdapterHolder.target as ImageAttachmentAdapter)
                        .replaceAttachment(placeholder, uploaded, AttachmentDisplayState.DISPLAYABLE)
                    val imageIds = formState.images.toMutableList()
                    // New ids go to the end of the form value, e.g. images [a, b] plus c give
                    // "a,b,c". imageId must be non-null here, or !! throws.
                    val imageId = uploaded.imageId!!
                    imageIds.add(imageId)
                    formState.updateField(
                        FieldChangeEvent(
                            (resources as AndroidResources).getString(R.string.form_image_key),
                            imageIds.joinToString(",")
                        )
                    )
                }
                // photo_uploaded goes to the focus-lost subject only when the image field has no
                // validation error. Either way, validateImageField updates the view's error
                // message.
                if (presenter.validateImageField()) {
                    presenter.focusLostObserver.subject.onNext(FieldChangeEvent("photo_uploaded"))
                }
                return Unit
            }
        }
    }
}
