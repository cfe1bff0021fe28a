/*
 * Holds the media area of an ad detail screen: a fixed-aspect container, a counter, a circle page
 * indicator and a view pager. Outside edit mode, init takes its image, URL, ad unit, tracking and
 * privacy dependencies from the Hilt component, then inflates the layout and binds the four
 * children into an ImageEditBinding, throwing if any is absent. A styled attribute read at
 * construction sets semanticsContext. The companion converts Image lists into ImageAttachment
 * lists, and detaching clears the pager's page-change listeners.
 */
package com.oblera.scm.evrezo.ui.ad.adview.view

import app.ads4.SmallGalleryAdUnit
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import attachment.ImageAttachment
import views.ViewFinder
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.view.CirclePageIndicator
import com.oblera.scm.evrezo.ui.view.CustomViewPager
import com.oblera.scm.evrezo.ui.view.FixedAspectFrameLayout
import dagger.hilt.internal.GeneratedComponentManager
import ad.detail.view.AdDetailMarker
import app.di.ActivityComponent
import app.di.NetworkComponent as AppComponent
import app.di.AttrIds
import app.di.WorkerComponent
import formatting.ImageIdFormatter
import image.ImageDimension
import com.squareup.picasso.Picasso as ImageDownloader
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.imageedit.ImageEditBinding
import listing.model.Image
import app.consent.PrivacySettings
import app.analytics3.EventTracker
import imaging.NetworkAwareImageUrlProvider

class AdDetailMediaView(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet, 0), GeneratedComponentManager<Any> {

    /**
     * This and the other lateinit fields are assigned only in init's non-edit-mode branch; reading
     * one in a layout preview throws UninitializedPropertyAccessException.
     */
    lateinit var activityContext: Context

    lateinit var imageGallerySmallAdUnitDataProvider: SmallGalleryAdUnit

    lateinit var picasso: ImageDownloader

    lateinit var imageUrlBuilder: NetworkAwareImageUrlProvider

    lateinit var trackingEventUseCase: EventTracker

    private var componentManager: ViewComponentManager? = null
        get() {
            // The elvis operator creates the manager on first read and keeps it for later calls.
            field = field ?: ViewComponentManager(this, false)
            return field
        }

    private var injected = false


    lateinit var privacySettings: PrivacySettings

    @JvmField val binding: ImageEditBinding
    var semanticsContext: ImageDimension

    init {
        if (!isInEditMode && !injected) {
            injected = true
            val workerComponent: WorkerComponent =
                generatedComponent() as AdDetailMarker as WorkerComponent
            val appComponent: AppComponent = workerComponent.appComponent
            val activityComponent: ActivityComponent = workerComponent.activityComponent
            // Each provider's result is cast to the expected type, so a provider bound to a
            // different type fails at construction.
            privacySettings = appComponent.imageLoader.get() as PrivacySettings
            activityContext = activityComponent.activity
            imageGallerySmallAdUnitDataProvider = appComponent.provider105.get() as SmallGalleryAdUnit
            picasso = appComponent.profileProvider.get() as ImageDownloader
            imageUrlBuilder = appComponent.paymentStatusProvider.get() as NetworkAwareImageUrlProvider
            trackingEventUseCase = activityComponent.createReturnDeps()
        }
        LayoutInflater.from(context).inflate(R.layout.view_ad_detail_media, this)

        // Looks up every required child; the id of the first missing one is reported.
        var missingId = R.id.detail_media_container
        var views: ImageEditBinding? = null
        val container =
            ViewFinder.findChildViewById(this, R.id.detail_media_container) as FixedAspectFrameLayout?
        if (container != null) {
            missingId = R.id.detail_media_counter
            // As in the other lookups, missingId moves ahead of each find; for example, with
            // container and counter present but no indicator, the exception names
            // detail_media_indicator.
            val counter = ViewFinder.findChildViewById(this, R.id.detail_media_counter) as MaterialTextView?
            if (counter != null) {
                missingId = R.id.detail_media_indicator
                val indicator =
                    ViewFinder.findChildViewById(this, R.id.detail_media_indicator) as CirclePageIndicator?
                if (indicator != null) {
                    missingId = R.id.detail_media_view_pager
                    val pager = ViewFinder.findChildViewById(this, R.id.detail_media_view_pager) as CustomViewPager?
                    if (pager != null) {
                        views = ImageEditBinding(this, container, counter, indicator, pager, 18)
                    }
                }
            }
        }
        binding = views ?: throw NullPointerException(
            "Missing required view with ID: " + resources.getResourceName(missingId)
        )
        // Kotlin needs a definite assignment here, because assignments inside the apply lambda
        // below do not count; IMAGES is set first and then overwritten by the attribute value.
        semanticsContext = ImageDimension.IMAGES

        context!!.obtainStyledAttributes(
            attributeSet,
            AttrIds.buttonAttrs,
            0,
            0
        ).apply {
            // getString returns null when the attribute is unset, so the result then depends on
            // how ImageDimension.fromValue handles null.
            semanticsContext = ImageDimension.fromValue(
                getString(0)
            )
            // recycle releases the TypedArray, so it must not be read after this call.
            recycle()
        }
    }

    override fun generatedComponent(): Any {
        return componentManager!!.generatedComponent()
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun toGalleryItems(imageList: List<Image>): ArrayList<ImageAttachment> {
            // Presized to the input size, so the adds never grow the backing array.
            val imageAttachments = ArrayList<ImageAttachment>(imageList.size)
            for (image in imageList) {
                imageAttachments.add(
                    ImageAttachment(null, null, ImageIdFormatter.format(image.id))
                )
            }
            return imageAttachments
        }
    }

    override fun onDetachedFromWindow() {
        (binding.pager as CustomViewPager).clearOnPageChangeListeners()
        super.onDetachedFromWindow()
    }
}
