/*
 * Shows a price summary built from two alternative cards, one wrapped in an InfoCardBinding and
 * one in a SummaryCardBinding, while a PackagePriceSummaryPresenter decides what is shown.
 * Construction injects dependencies unless the view is in edit mode, then inflates the layout. It
 * looks up every required child of each card and throws with the resource name if any is missing;
 * only some of those children are kept in the bindings. Attaching to a window wires the info link
 * click listener and attaches the presenter, and detaching releases the presenter. The two
 * card-visibility setters always set the cards to opposite states.
 */
package com.oblera.scm.evrezo.ui.insertad.delivery.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import appcommon.EventTracker
import appcommon.UrlViewIntentFactory
import appconfig.FeatureConfig
import cardbinding.InfoCardBinding
import clicklisteners.TaggedClickListener
import com.google.android.material.card.MaterialCardView
import com.oblera.scm.evrezo.R
import com.oblera.scm.evrezo.d2d.BoxManager
import deliverybinding.PriceSummaryBinding
import deliverydata.DeliveryDataSource
import deliverydata.PackagePriceStore
import deliverypresenters.PackagePriceSummaryContract
import deliverypresenters.PackagePriceSummaryPresenter
import deliveryviews.InsertAdPackagePriceSummaryViewInjector
import di.AppComponentImpl
import di.ViewComponentImpl
import dagger.hilt.internal.GeneratedComponentManager
import pricesummary.PriceSummaryLoader
import summarybinding.SummaryCardBinding
import viewcomponents.ViewComponentHolder
import viewutils.ViewExtensions

class InsertAdPackagePriceSummaryView(
    context: Context,
    attributeSet: AttributeSet?,
) : LinearLayout(context, attributeSet, 0), PackagePriceSummaryContract, GeneratedComponentManager<Any> {
    /**
     * Holder for the generated component, created lazily by generatedComponent() and reused
     * afterwards.
     */
    private var componentManager: ViewComponentHolder? = null

    private lateinit var binding: PriceSummaryBinding
    lateinit var presenter: PackagePriceSummaryPresenter
    /**
     * activityContext and urlViewIntentFactory are filled from the activity-scoped component
     * during inject.
     */
    lateinit var activityContext: Context
    lateinit var urlViewIntentFactory: UrlViewIntentFactory
    private var injected = false

    init {
        // Injection is skipped in layout previews and runs at most once, guarded by injected.
        if (!isInEditMode && !injected) {
            injected = true
            inject((generatedComponent() as InsertAdPackagePriceSummaryViewInjector) as ViewComponentImpl)
        }
        // Inflating into this makes both cards direct descendants, so the card lookups below
        // search this view.
        LayoutInflater.from(context).inflate(R.layout.insert_ad_package_price_summary_view, this)
        // Each card is found on this, and its children are then searched only inside that card;
        // the same id 2131362826 is looked up separately in both cards.
        val foxPostCard = ViewExtensions.findChildViewById(this, 2131362676)
            ?: throwException(this, 2131362676)
        val foxPostHeader = ViewExtensions.findChildViewById(foxPostCard, 2131362826) as TextView?
            ?: throwException(foxPostCard, 2131362826)
        val foxPostInfoLink = ViewExtensions.findChildViewById(foxPostCard, 2131362914) as TextView?
            ?: throwException(foxPostCard, 2131362914)
        // Checked for presence only; it is not passed to the binding.
        ViewExtensions.findChildViewById(foxPostCard, 2131363535) as TextView?
            ?: throwException(foxPostCard, 2131363535)
        ViewExtensions.findChildViewById(foxPostCard, 2131363727) as TextView?
            ?: throwException(foxPostCard, 2131363727)
        val foxPostDetails = ViewExtensions.findChildViewById(foxPostCard, 2131363728) as TextView?
            ?: throwException(foxPostCard, 2131363728)
        val foxPostPrice = ViewExtensions.findChildViewById(foxPostCard, 2131363729) as TextView?
            ?: throwException(foxPostCard, 2131363729)
        val foxPostNote = ViewExtensions.findChildViewById(foxPostCard, 2131363740) as TextView?
            ?: throwException(foxPostCard, 2131363740)
        // The binding keeps the card root, header, info link, details, price and note, plus the
        // trailing number exactly as given.
        val binding = InfoCardBinding(
            foxPostCard as MaterialCardView,
            foxPostHeader,
            foxPostInfoLink,
            foxPostDetails,
            foxPostPrice,
            foxPostNote,
            13,
        )
        // The second card follows the same pattern, and its required children include two
        // ConstraintLayout Barrier views.
        val hdtCard = ViewExtensions.findChildViewById(this, 2131362703)
            ?: throwException(this, 2131362703)
        val hdtHeader = ViewExtensions.findChildViewById(hdtCard, 2131362094) as TextView?
            ?: throwException(hdtCard, 2131362094)
        ViewExtensions.findChildViewById(hdtCard, 2131362095) as TextView?
            ?: throwException(hdtCard, 2131362095)
        val hdtDetails = ViewExtensions.findChildViewById(hdtCard, 2131362096) as TextView?
            ?: throwException(hdtCard, 2131362096)
        val hdtPrice = ViewExtensions.findChildViewById(hdtCard, 2131362332) as TextView?
            ?: throwException(hdtCard, 2131362332)
        ViewExtensions.findChildViewById(hdtCard, 2131362333) as TextView?
            ?: throwException(hdtCard, 2131362333)
        val hdtNote = ViewExtensions.findChildViewById(hdtCard, 2131362334) as TextView?
            ?: throwException(hdtCard, 2131362334)
        // Only the Barrier's presence is enforced; it is not stored.
        ViewExtensions.findChildViewById(hdtCard, 2131362642) as Barrier?
            ?: throwException(hdtCard, 2131362642)
        ViewExtensions.findChildViewById(hdtCard, 2131362826) as TextView?
            ?: throwException(hdtCard, 2131362826)
        ViewExtensions.findChildViewById(hdtCard, 2131363535) as TextView?
            ?: throwException(hdtCard, 2131363535)
        ViewExtensions.findChildViewById(hdtCard, 2131363723) as Barrier?
            ?: throwException(hdtCard, 2131363723)
        // Header, details, price and note are stored; the other children checked above were only
        // validated.
        val binding2 = SummaryCardBinding(hdtCard as MaterialCardView, hdtHeader, hdtDetails, hdtPrice, hdtNote, 16)

        // A top-level child is required to exist but is not kept.
        ViewExtensions.findChildViewById(this, 2131363721) as TextView?
            ?: throwException(this, 2131363721)
        // The property is qualified with this@ because the local val binding shadows it inside
        // init.
        this@InsertAdPackagePriceSummaryView.binding = PriceSummaryBinding(this, binding, binding2, 0)
        this@InsertAdPackagePriceSummaryView.orientation = LinearLayout.VERTICAL
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Click handler kind 16 for the info link of the FoxPost summary
        ((binding.foxPostSummary as InfoCardBinding).infoLink as TextView)
            .setOnClickListener(TaggedClickListener(16, this))
        // The presenter is attached after the listener is installed.
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        // The presenter is detached before super so it stops calling back before the view's
        // teardown.
        presenter.detachView()
        super.onDetachedFromWindow()
    }

    /**
     * The two cards always receive opposite flags: true shows the SummaryCard and hides the
     * InfoCard, and false does the reverse.
     */
    fun setHdtSummaryViewVisibility(visible: Boolean) {
        ViewExtensions.setVisible((binding.hdtSummary as SummaryCardBinding).root as MaterialCardView, visible)
        ViewExtensions.setVisible((binding.foxPostSummary as InfoCardBinding).root as MaterialCardView, !visible)
    }

    /**
     * This mirrors setHdtSummaryViewVisibility. For example, passing true makes the InfoCard
     * visible and hides the SummaryCard.
     */
    fun setFoxPostSummaryViewVisibility(visible: Boolean) {
        ViewExtensions.setVisible((binding.foxPostSummary as InfoCardBinding).root as MaterialCardView, visible)
        ViewExtensions.setVisible((binding.hdtSummary as SummaryCardBinding).root as MaterialCardView, !visible)
    }

    override fun setViewVisibility(visible: Boolean) {
        ViewExtensions.setVisible(binding.root as InsertAdPackagePriceSummaryView, visible)
    }

    /**
     * The presenter receives a PriceSummaryLoader wrapping a repository taken from the app
     * component, and a BoxManager taken from the activity component.
     */
    private fun inject(générateComponent: ViewComponentImpl) {
        val screenComponent = générateComponent.screenComponent
        val appComponent = générateComponent.appComponent
        val activityComponent = générateComponent.activityComponent
        presenter = PackagePriceSummaryPresenter(
            screenComponent.deliveryDataSourceProvider.get() as DeliveryDataSource,
            appComponent.eventTrackerProvider.get() as EventTracker,
            activityComponent.boxManagerProvider.get() as BoxManager,
            screenComponent.packagePriceStoreProvider.get() as PackagePriceStore,
            PriceSummaryLoader(AppComponentImpl.priceSummaryRepository(appComponent)),
            appComponent.featureConfigProvider.get() as FeatureConfig,
        )
        // The activity context and intent factory come from the same activity component that
        // supplied the BoxManager.
        activityContext = activityComponent.activity
        urlViewIntentFactory = activityComponent.urlViewIntentFactory()
    }

    /**
     * Creates the holder on first use and caches it in componentManager for all later calls.
     */
    override fun generatedComponent(): Any =
        (componentManager ?: ViewComponentHolder(this, true).also { componentManager = it })
            .generatedComponent()

    /**
     * The message contains the resource's full name so that the missing child can be identified.
     */
    private fun throwException(parent: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
}
