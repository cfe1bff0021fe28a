/*
 * Shows an ad's detail header: title, category, listing date, region or regions, logo, badge chips
 * and a price block with prefix, suffix, original price, per-size price, user offer and buyer
 * protection line. The constructor takes an image loader, an AdDetailPriceBinder and a link intent
 * factory from the Hilt component, inflates the layout and gathers its children into an
 * AdDetailInfoBinding. The binder is handed this view on attach and told to detach when the view
 * leaves the window. In between it can drive the display through the ListingCardView and
 * AdDetailPriceView setters, each of which touches a single bound child.
 */
package com.oblera.scm.evrezo.ui.ad.adview.info.view

import listing.view.AdDetailPriceBinder
import listing.view.ListingCardView
import listing.view.AdDetailPriceView
import android.graphics.Paint
import app.clicks2.ClickHandler
import app.links.Price
import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import ui.binding.AdDetailInfoBinding
import app.di.WorkerComponent
import app.ui.util.ViewUtils2.setVisibleOrGone
import app.imageloader.ImageLoader
import app.forms.ExternalLinkIntentFactory
import views.ViewFinder.findDescendantView

@SuppressLint("SetTextI18n")
class AdDetailInfoView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0),
    ListingCardView,
    AdDetailPriceView,
    GeneratedComponentManager<Any> {

    private var componentManager: ViewComponentManager? = null

    private var injected = false

    lateinit var glideImageLoader: ImageLoader

    lateinit var presenter: AdDetailPriceBinder

    lateinit var urlViewIntentFactory: ExternalLinkIntentFactory

    val binding: AdDetailInfoBinding

    init {
        // Dependency lookup is skipped in layout editor previews, so there the lateinit fields
        // stay unset while inflation and binding still run.
        if (!isInEditMode && !injected) {
            injected = true
            val component = generatedComponent() as WorkerComponent
            val activityComponent = component.activityComponent
            glideImageLoader = activityComponent.createPriceCalculator()
            // The session manager's value is cast to StringResolver for the binder's constructor;
            // a value of another type would throw ClassCastException here.
            presenter = AdDetailPriceBinder(component.appComponent.sessionManager.get() as app.resources.StringResolver)
            urlViewIntentFactory = activityComponent.createActivityHelper()
        }

        // Inflating with this as the parent attaches the layout's children under this view, so the
        // lookups below search this view's own tree.
        LayoutInflater.from(context).inflate(R.layout.view_ad_detail_info, this)

        val adTitle: MaterialTextView = requireChildView(R.id.adTitle)
        val category: MaterialTextView = requireChildView(R.id.category)
        val chipContainer: FlexboxLayout = requireChildView(R.id.chipContainer)
        val customerProtectionText: MaterialTextView = requireChildView(R.id.customerProtectionText)
        val date: MaterialTextView = requireChildView(R.id.date)
        val logo: ImageView = requireChildView(R.id.logo)
        val logoContainer: MaterialCardView = requireChildView(R.id.logoContainer)
        val multiRegions: MaterialTextView = requireChildView(R.id.multiRegions)
        val price: MaterialTextView = requireChildView(R.id.price)
        val priceContainer: RelativeLayout = requireChildView(R.id.price_container)
        val priceInfoIcon: ImageView = requireChildView(R.id.priceInfoIcon)
        val priceOriginal: MaterialTextView = requireChildView(R.id.priceOriginal)
        val pricePerSize: MaterialTextView = requireChildView(R.id.pricePerSize)
        val pricePrefix: MaterialTextView = requireChildView(R.id.pricePrefix)
        val priceSuffix: MaterialTextView = requireChildView(R.id.priceSuffix)
        val priceUserOffer: MaterialTextView = requireChildView(R.id.priceUserOffer)
        val region: MaterialTextView = requireChildView(R.id.region)
        // The title container is only checked for presence, so a missing one throws like the
        // others, but it is not kept in the binding.
        requireChildView<LinearLayout>(R.id.titleContainer)

        // Arguments are positional and must follow the binding constructor's parameter order;
        // swapping two views of the same type would compile and silently bind the wrong widget.
        binding = AdDetailInfoBinding(
            this,
            adTitle,
            category,
            chipContainer,
            customerProtectionText,
            date,
            logo,
            logoContainer,
            multiRegions,
            price,
            priceContainer,
            priceInfoIcon,
            priceOriginal,
            pricePerSize,
            pricePrefix,
            priceSuffix,
            priceUserOffer,
            region
        )
    }

    // Finds a view of the inflated layout and fails the same way generated view bindings do.
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> requireChildView(id: Int): T =
        findDescendantView(this, id) as T?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    // The Hilt component manager is created on first use.
    override fun generatedComponent(): Any {
        // The manager is cached, so every call after the first returns the same component the
        // constructor used.
        val manager = componentManager ?: ViewComponentManager(this, false).also { componentManager = it }
        return manager.generatedComponent()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The binder only gets a view while this view is on screen; re-attaching hands it the same
        // view again.
        presenter.view = this
    }

    override fun onDetachedFromWindow() {
        // The binder is told to detach before super runs, so it lets go while the view is still
        // attached.
        presenter.detach()
        super.onDetachedFromWindow()
    }

    override fun setBadgeContainerVisibility(isVisible: Boolean) {
        with(binding.chipContainer) { setVisibleOrGone(this, isVisible) }
    }

    override fun setCategory(category: String) {
        with(binding.category) { text = category }
    }

    override fun setListTime(listTime: String) {
        with(binding.date) { text = listTime }
    }

    override fun setLocation(location: String) {
        with(binding.region) { text = location }
    }

    override fun setLogoVisibility(isVisible: Boolean) {
        with(binding.logoContainer) { setVisibleOrGone(this, isVisible) }
    }

    override fun setMultiRegions(regions: String) {
        with(binding.multiRegions) { text = regions }
    }

    override fun setMultiRegionsVisibility(isVisible: Boolean) {
        with(binding.multiRegions) { setVisibleOrGone(this, isVisible) }
    }

    override fun setOriginalPrice(price: String?) {
        with(binding.priceOriginal) {
            // A null price leaves the text empty, because TextView treats null text as empty.
            text = price
        }
    }

    override fun setOriginalPriceVisibility(isVisible: Boolean) {
        with(binding.priceOriginal) { setVisibleOrGone(this, isVisible) }
    }

    override fun setPrice(priceText: String?) {
        with(binding.price) { text = priceText }
    }

    override fun setPriceContainerVisibility(isVisible: Boolean) {
        with(binding.priceContainer) { setVisibleOrGone(this, isVisible) }
    }

    override fun setPriceInfoIconVisibility(isVisible: Boolean) {
        with(binding.priceInfoIcon) { setVisibleOrGone(this, isVisible) }
    }

    override fun setPricePerSize(pricePerSize: String) {
        // The string is parsed as HTML so inline markup renders styled; compact mode separates
        // block elements with single line breaks instead of blank lines.
        with(binding.pricePerSize) { text = Html.fromHtml(pricePerSize, Html.FROM_HTML_MODE_COMPACT) }
    }

    override fun setPricePerSizeVisibility(isVisible: Boolean) {
        with(binding.pricePerSize) { setVisibleOrGone(this, isVisible) }
    }

    override fun setPricePrefix(prefix: String) {
        with(binding.pricePrefix) { text = prefix }
    }

    override fun setPricePrefixVisibility(isVisible: Boolean) {
        with(binding.pricePrefix) { setVisibleOrGone(this, isVisible) }
    }

    override fun setPriceSuffix(suffix: String) {
        with(binding.priceSuffix) { text = suffix }
    }

    override fun setPriceSuffixVisibility(isVisible: Boolean) {
        with(binding.priceSuffix) { setVisibleOrGone(this, isVisible) }
    }

    override fun setTitle(title: String) {
        with(binding.adTitle) { text = title }
    }

    override fun setUserOfferAmount(price: String) {
        // The offer line is made visible before its text is set, and no member here hides it
        // again.
        with(binding.priceUserOffer) { setVisibleOrGone(this, true) }
        with(binding.priceUserOffer) {
            // The qualified receiver picks this view's context, because a bare context inside the
            // with block would resolve to the offer TextView's own context.
            text = this@AdDetailInfoView.context.getString(R.string.ad_detail_offer, price)
        }
    }

    // The price block's members that its binder (AdDetailPriceBinder) calls, missing from the first
    // commit: the info icon opens the price breakdown sheet (ClickHandler kind 7, whose link opens the buyer
    // protection page), an offer strikes the listed price through, and the buyer protection line shows in the
    // given colour.
    override fun setPriceInfoViewOnClickListener(price: Price, buyerProtectionFee: Price) {
        // Each call installs a new handler that captures the two prices and this view, replacing
        // any earlier listener on the icon.
        binding.priceInfoIcon.setOnClickListener(ClickHandler(price, buyerProtectionFee, this, 7))
    }

    override fun setPriceStrikeThrough() {
        // OR-ing keeps the existing paint flags, and repeating the call changes nothing; no member
        // in this class clears the strike-through.
        binding.price.paintFlags = binding.price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    /**
     * The amount is turned into plain digits with no grouping, so 1500 shows as "1500" inside the
     * offer string.
     */
    override fun setUserOfferAmount(amount: Int) = setUserOfferAmount(amount.toString())

    override fun setBuyerProtectionFontColor(colorRes: Int) {
        // colorRes is a colour resource id resolved through the context, not a colour int.
        binding.customerProtectionText.setTextColor(context.getColor(colorRes))
    }

    override fun setBuyerProtectionVisible() {
        setVisibleOrGone(binding.customerProtectionText, true)
    }
}
