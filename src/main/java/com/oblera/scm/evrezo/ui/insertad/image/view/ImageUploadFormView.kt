/*
 * Builds the ad form's image field: a picker of photos with a placeholder, an image list and an
 * error line. The constructor first injects, only once and never in the layout editor, a presenter
 * made from form-scoped state, shared services and the activity, plus the camera and picker
 * observers; it then inflates the layout and checks for every required child. Attaching wires
 * clicks, list events, camera and picker callbacks and the presenter's adapter, and detaching
 * disposes the presenter. bind restores images from the saved draft, and createView shows a
 * validation message.
 */
package com.oblera.scm.evrezo.ui.insertad.image.view

import android.content.Context
import com.squareup.picasso.Picasso
import image.ImageUrlBuilder
import android.support.v4.media.session.a_2
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.features.imageattachment.ui.ImageAttachmentListView
import com.oblera.scm.evrezo.network.insertad.gateway.NetworkUploadImageGatewayImpl
import attachment.ImageAttachment
import app.view.AttachmentState
import app.view.ImageAttachmentAdapter
import app.attachments.AttachmentsView
import app.attachments.CameraLauncherObserver
import photo.PhotoCaptureState
import app.attachments.ImageSelectorObserver
import app.attachments.AttachmentContract as ImageUploadFormViewInjector
import app.clicks.OnClickDispatcher
import app.dispatch.BoundReferenceInvoker
import dagger.hilt.internal.GeneratedComponentManager
import app.di.AttrIds
import app.di.ListingTracker as ViewComponentImpl
import app.form2.FieldChangeEvent
import fragmentresults.FragmentResults
import app.delegates.DelegatingHandler as ValueHolder
import imagesource.ImageSourceSelectorDialog
import app.imageupload.ImageUploadPresenter
import app.chat.compose.SwitchLambda
import listeners.AttachmentListListener
import attachmentstore.ImageUploadAttachments as AttachmentHolder
import app.dispatch3.CategorySelectorBinding
import app.resources.StringResolver
import app.form2.AdFormState
import app.form2.FocusLostObserver
import app.form2.LoadingChangeObserver
import app.attachments.GalleryLauncherObserver
import com.oblera.scm.evrezo.network.api.ApiV2
import form.validation.FormValidator
import app.analytics2.AdInsertionImageUploadFromGallery
import ad.UploadImageAction
import form.validation.ItemRenderer
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.ui.util.setVisibleOrGone
import views.ViewFinder as ViewLookup

class ImageUploadFormView : ConstraintLayout, ItemRenderer, AttachmentsView, GeneratedComponentManager<Any>, PhotoCaptureState {

    /**
     * Created on first use by componentManager(); the constructor needs it already, through
     * generatedComponent(), before any other field is set.
     */
    private var componentManager: ViewComponentManager? = null

    /**
     * Keeps the injection block to one run; in edit mode nothing is injected, so the lateinit
     * fields stay unset and any later use of them throws UninitializedPropertyAccessException.
     */
    private var injected = false

    lateinit var presenter: ImageUploadPresenter
    lateinit var activityContext: Context
    lateinit var cameraLauncherProxy: CameraLauncherObserver
    lateinit var imageSelectorLauncherProxy: ImageSelectorObserver

    /**
     * Assigned once in the constructor from the checked child views; it holds the image list, the
     * placeholder and the error text.
     */
    val binding: CategorySelectorBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {

        if (!isInEditMode && !injected) {
            injected = true
            val component = (generatedComponent() as ImageUploadFormViewInjector) as ViewComponentImpl
            // The form scope (the fragment component) is the view component's repository, as the other
            // field views read it.
            val retained = component.repository
            val singleton = component.singletonComponent
            val activityComponent = component.activityComponent

            // The presenter mixes three scopes: form state, loading, focus, validation and gallery
            // launcher from the form scope, resources, image loading, storage context and the
            // upload API from the singleton scope, and the activity and its event tracker.
            presenter = ImageUploadPresenter(
                retained.adFormStateProvider.get() as AdFormState,
                retained.loadingChangeObserverProvider.get() as LoadingChangeObserver,
                retained.focusLostObserverProvider.get() as FocusLostObserver,
                singleton.resourcesProvider.get() as StringResolver,
                ValueHolder(singleton.profileProvider.get() as Picasso, singleton.paymentStatusProvider.get() as ImageUrlBuilder),
                AttachmentHolder(singleton.contextProvider.get() as Context),
                UploadImageAction(NetworkUploadImageGatewayImpl(singleton.apiV2Provider.get() as ApiV2)),
                retained.formValidatorProvider.get() as FormValidator,
                activityComponent.activity,
                retained.galleryLauncherProvider.get() as GalleryLauncherObserver,
                activityComponent.eventTracker()
            )
            activityContext = activityComponent.activity
            cameraLauncherProxy = retained.cameraLauncherProvider.get() as CameraLauncherObserver
            imageSelectorLauncherProxy = retained.imageSelectorProvider.get() as ImageSelectorObserver
        }

        // Inflating into this view must come before the lookups below, which search this view's
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_image_upload_form, this)
        // Looks up the required child views and fails with the id of the first missing one
        binding = run {
            // Each branch moves missingId to the next view before checking it, so a throw names
            // the view that failed. For example, if the barrier and list exist but the placeholder
            // does not, missingId is field_image_list_placeholder at the final throw.
            var missingId = R.id.field_image_list_content_barrier
            if (ViewLookup.findChildViewById<Barrier>(this, R.id.field_image_list_content_barrier) != null) {
                missingId = R.id.field_image_list_image_list
                val attachmentList =
                    ViewLookup.findChildViewById<ImageAttachmentListView>(this, R.id.field_image_list_image_list)
                if (attachmentList != null) {
                    missingId = R.id.field_image_list_placeholder
                    val placeholderView = ViewLookup.findChildViewById<View>(this, R.id.field_image_list_placeholder)
                    if (placeholderView != null) {
                        var missingPlaceholderId = R.id.add_image_icon
                        if (ViewLookup.findChildViewById<ImageView>(placeholderView, R.id.add_image_icon) != null) {
                            missingPlaceholderId = R.id.add_image_text
                            if (ViewLookup.findChildViewById<MaterialTextView>(placeholderView, R.id.add_image_text) != null) {
                                val placeholder = ValueHolder(26, placeholderView as FrameLayout)
                                missingId = R.id.imageListSubTitle
                                if (ViewLookup.findChildViewById<MaterialTextView>(this, R.id.imageListSubTitle) != null) {
                                    missingId = R.id.imageListTitle
                                    if (ViewLookup.findChildViewById<MaterialTextView>(this, R.id.imageListTitle) != null) {
                                        missingId = R.id.image_upload_error_message
                                        val errorMessage = ViewLookup.findChildViewById<MaterialTextView>(
                                            this,
                                            R.id.image_upload_error_message
                                        )
                                        if (errorMessage != null) {
                                            return@run CategorySelectorBinding(
                                                this,
                                                attachmentList,
                                                placeholder,
                                                errorMessage,
                                                16
                                            )
                                        }
                                    }
                                }
                                // Reached when the subtitle, the title or the error message is
                                // absent; missingId already names which one.
                                throw NullPointerException(
                                    "Missing required view with ID: " + resources.getResourceName(missingId)
                                )
                            }
                        }
                        // Reached when the placeholder lacks its icon or text; those are searched
                        // inside the placeholder, so the name comes from its own id variable.
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                placeholderView.resources.getResourceName(missingPlaceholderId)
                        )
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }

        context.obtainStyledAttributes(attrs, AttrIds.formAttrs).apply {
            getString(0)?.takeIf { !isInEditMode }?.run {
                presenter.apply { }
            }
            // The TypedArray from obtainStyledAttributes has to be recycled after its values are
            // read.
            recycle()
        }
    }

    /**
     * Shows the source chooser on the activity's fragment manager, which needs activityContext to
     * be an AppCompatActivity, and listens for its answer under "IMAGE_SOURCE_REQUEST_KEY" with
     * this view as the receiver.
     */
    fun showImageSourceSelector() {
        a_2.l(presenter.attachmentStore, AdInsertionImageUploadFromGallery.INSTANCE)
        val dialog: DialogFragment = ImageSourceSelectorDialog()
        val activityContext = activityContext
        dialog.show((activityContext as AppCompatActivity).supportFragmentManager, "IMAGE_SOURCE_SELECTOR")
        FragmentResults.setResultListener(dialog, "IMAGE_SOURCE_REQUEST_KEY", SwitchLambda(19, this))
    }

    /**
     * Listeners and callbacks are set on every attach, after the constructor's injection, since
     * they use the presenter and the launcher observers.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        ((binding.placeholder as ValueHolder).target as FrameLayout).setOnClickListener(OnClickDispatcher(16, this))

        (binding.attachmentList as ImageAttachmentListView).setListener(AttachmentListListener(24, this))

        presenter.view = this
        // The picker's images come to this field (kind 15 adds and uploads them); the form's
        // fragment drops the callback with its view.
        imageSelectorLauncherProxy.fallbackCallback = BoundReferenceInvoker(
            1, this, ImageUploadFormView::class.java, "onImagesSelected", "onImagesSelected(Ljava/util/List;)V", 0, 15
        )
        // The camera's photo comes to this field too (onPhotoCaptured); the fragment drops it with its view.
        cameraLauncherProxy.listener = this
        // The list uses the adapter kept by the presenter, so images the presenter adds show up in
        // this view.
        setImageAttachmentHandler(presenter.imageAdapterHolder.target as ImageAttachmentAdapter)
    }

    /** The camera's saved photo (CameraLauncherObserver's listener): it joins the field's images and uploads, as a picked one does. */
    override fun onPhotoCaptured(uri: android.net.Uri?) {
        // A null uri is ignored, so no image is added and nothing uploads.
        if (uri != null) {
            presenter.addImages(arrayListOf(uri), false)
        }
    }

    /**
     * The presenter is disposed before the view is detached.
     */
    override fun onDetachedFromWindow() {
        presenter.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * Restores images saved in the draft. For example, for the draft "a,b" when the adapter
     * already holds a, only b is added as DISPLAYABLE and stored, but the field is still updated
     * with "a,b".
     */
    override fun bind() {
        presenter.apply {
            val imageAdapterHolder = imageAdapterHolder
            val resolver = resources as StringResolver

            val imageUrlsString = fieldChangeObserver.removeDraftValue(resolver.resolve(R.string.form_image_key))

            if (imageUrlsString != null) {
                val uploadedImagesFromDraft = imageUrlsString.split(",")
                val adapter = imageAdapterHolder.target as ImageAttachmentAdapter

                // Images that the adapter already holds are skipped to prevent duplications
                val images = uploadedImagesFromDraft.map { uploadedImageUrl ->
                    ImageAttachment(null, null, uploadedImageUrl)
                }.filter { up ->
                    adapter.findItem(up) == null
                }

                // The adapter and the attachment holder get the same filtered list, so neither
                // gets a second copy of a draft image.
                adapter.addAttachments(ArrayList(images), AttachmentState.DISPLAYABLE)
                for (image in images) {
                    attachmentHolder.add(image)
                }
                presenter.updateImageListVisibility()
                // The field is set from the whole draft list, not only the newly added images.
                fieldChangeObserver.updateField(
                    FieldChangeEvent(
                        resolver.resolve(R.string.form_image_key),
                        uploadedImagesFromDraft.joinToString(",")
                    )
                )
                // Returning here skips hiding the list, which happens only when there is no draft
                // value.
                return
            }
            (view as AttachmentsView?)?.setImageListVisibility(false)
        }
    }

    /**
     * Returns this view, with the message shown, only when the map holds a non-null message under
     * the image key; otherwise it returns null and leaves the error text as it was.
     */
    override fun createView(validationErrors: Map<String, String?>): View? {
        return validationErrors[context.getString(R.string.form_image_key)]?.let { msg ->
            setErrorMessage(msg)
            this@ImageUploadFormView
        }
    }

    /**
     * The list and the placeholder are always opposite: showing images hides the add-image
     * placeholder, and hiding them shows it.
     */
    override fun setImageListVisibility(isVisible: Boolean) = with(binding) {
        (attachmentList as ImageAttachmentListView).setVisibleOrGone(isVisible)
        ((placeholder as ValueHolder).target as FrameLayout).setVisibleOrGone(!isVisible)
    }

    /**
     * A null message clears and hides the error line.
     */
    override fun setErrorMessage(message: String?) = with(binding.errorMessage as MaterialTextView) {
        text = message
        isVisible = message != null
    }

    override fun setImageAttachmentHandler(imageAttachmentAdapter: ImageAttachmentAdapter) =
        (binding.attachmentList as ImageAttachmentListView).setAdapter(imageAttachmentAdapter)

    /**
     * The listener becomes the presenter's disposeAction and replaces any one set before.
     */
    fun setImageUploadFinishedListener(listener: () -> Unit) = with(this.presenter) {
        disposeAction = listener
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    private fun componentManager(): ViewComponentManager {
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, true)
        }
        return componentManager!!
    }

}
