/*
 * Backs a payment screen by choosing which payment request to issue and by drawing basket
 * responses into a PayFragment. Every view access goes through the inherited `a`, cast to
 * PayFragment? at each use, so each UI step is skipped when that cast gives null. renderBasket
 * saves a successful basket in `basket`, writes the item count and total, then rebuilds one row
 * per basket group. Other outcomes either switch to the success view or close the screen with a
 * message. The companion function turns a basket result into either a network basket request or an
 * empty PaymentResult.
 */
package app.dispatch

import app.imageloader.ImageLoader
import android.view.LayoutInflater
import android.view.View
import com.google.android.gms.internal.ads.kx_2
import com.oblera.iberica.evrezo.R
import com.oblera.iberica.evrezo.databinding.ListItemPayBinding
import app.result.BasketEmpty
import result.BasketNetworkError
import app.result.BasketResponse
import result.BasketResult
import app.result.BasketSuccess
import result.PaymentCard
import result.PaymentResult
import result.PaymentSource
import app.basket.GetBasketRequest
import basket2.Basket
import basket2.BasketSource
import basket.usecase.ClearBasketUseCase
import basket.usecase.GetBasketUseCase
import basket.usecase.InsertBasketItemUseCase
import checkout.CheckoutUseCase
import checkout.FetchBasketUseCase
import app.resources.StringResolver as Resources2
import app.analytics4.BrazeAnalytics
import io.reactivex.rxjava3.core.Single as ResultStream
import app.ads3.FeatureType
import app.ui.util.setVisibleOrGone
import app.navigation.PayFragment

class BasketPaymentView(
    val fetchUseCase: FetchBasketUseCase,
    val checkoutUseCase: CheckoutUseCase,
    val priceUseCase: ClearBasketUseCase,
    val paymentUseCase: InsertBasketItemUseCase,
    val paymentRepository: GetBasketUseCase,
    val resources: Resources2,
    val brazeManager: BrazeAnalytics
) : kx_2(6, false) {

    /**
     * Holds the last basket drawn by renderBasket's success branch and stays null until one
     * arrives; other outcomes leave it unchanged.
     */
    var basket: Basket? = null
    /**
     * Not changed in the code shown; renderBasket reads the fragment presenter's copy and hides
     * each row's date label while it is true.
     */
    var loading = false
    val paymentMethod = "barion"

    /**
     * Falls back to a network basket request when no payment source is a card,
     * otherwise emits a payment result for the first card found.
     */
    fun buildPaymentRequest(
        basketSource: BasketSource,
        paymentSources: List<PaymentSource>
    ): ResultStream<*> {
        return run {
            // A network basket request is made only when there is at least one source and none is
            // a card. An empty list falls to the else branch, so [] gives PaymentResult(null), and
            // [other, card] gives PaymentResult with that card's id.
            if (paymentSources.isNotEmpty() && paymentSources.none { it is PaymentCard }) {
                val request = GetBasketRequest(basketSource)
                // The basket is requested from the given source through the GetBasketUseCase's
                // single, so the result type differs from the other branch; hence the wildcard
                // return type.
                paymentRepository.single(request)
            } else {
                val destinationCollection =
                    ArrayList<PaymentCard>()
                for (element in paymentSources) {
                    if (element is PaymentCard) destinationCollection.add(element)
                }
                // With no card present (possible only for an empty list), the id is null.
                val id = destinationCollection.firstOrNull()?.id
                ResultStream.just(PaymentResult(id))
            }
        }
    }

    /**
     * Shows the basket contents on success; on an empty basket either switches to the
     * empty state or closes with a message, and closes with an error otherwise.
     */
    fun renderBasket(result: BasketResponse, useCache: Boolean) {
        if (result is BasketSuccess) {
            val value = result.basket
            basket = value
            // Without a PayFragment the summary texts are skipped, but `basket` above is still
            // updated.
            val summaryView = a as PayFragment?
            if (summaryView != null) {
                // Counts items across all groups, so groups holding 2 and 1 items give 3.
                val itemCount =
                    value.items.values.sumOf { it.size }
                summaryView.binding!!.allItemsText
                    .text = summaryView.resources.getString(
                    R.string.all_item,
                    itemCount.toString()
                )
                summaryView.binding!!.totalPriceText
                    .text =
                    summaryView.resources.getString(
                        R.string.string_huf,
                        value.items.values.sumOf { items ->
                            items.sumOf {
                                // Items whose price, card or value is missing add 0, so prices 500
                                // and missing total 500.
                                it.price?.card?.value?.toInt()
                                    ?: 0
                            }
                        })
            }
            (a as PayFragment?)?.let { it.binding!!.itemsContainer.removeAllViews() }
            // The container is emptied just before this loop, so a second render replaces the rows
            // instead of appending. Each map entry gives one row, and the key is not used.
            for ((_, adItems) in value.items) {
                val fragment = a as PayFragment?
                if (fragment != null) {
                    val inflater = LayoutInflater.from(fragment.requireContext())
                    val container = fragment.binding!!.itemsContainer
                    // The row is inflated without attaching so it can take the container's layout
                    // params; the explicit addView below attaches it.
                    val view = inflater.inflate(
                        R.layout.list_item_pay,
                        container,
                        false
                    )
                    container.addView(view)
                    ListItemPayBinding.bind(view).apply {
                        // Ad details come from the group's first item, and first() throws on an
                        // empty group, so each group must hold at least one item.
                        val ad = adItems.first().ad
                        payAdName.text = ad?.subject
                        if (!fragment.presenter.loading) {
                            payAdDate.text = ad?.listTime
                        } else {
                            payAdDate
                                .setVisibleOrGone(false)
                        }
                        // Rows with no image URL get the placeholder instead of an authenticated
                        // load.
                        val imageUrl = ad?.images?.firstOrNull()?.url
                        if (imageUrl != null) {
                            fragment.glideImageLoader.loadAuthenticatedImage(
                                imageUrl, payAdImage
                            )
                        } else {
                            ImageLoader.loadPlaceholder(payAdImage)
                        }
                        // Each item only makes its feature's section visible. Nothing here hides a
                        // section, and feature types not listed leave the row unchanged.
                        adItems.forEach { item ->
                            val options =
                                item.featureParameters
                            val price = item.price
                            when (item.featureType) {
                                FeatureType.GALLERY -> {
                                    payGallery.visibility = View.VISIBLE
                                    // A missing price shows as "0" in the formatted text.
                                    payAdGalleryPrice.text = fragment.resources.getString(
                                        R.string.string_huf, price?.card?.value ?: "0"
                                    )
                                }
                                FeatureType.URGENT -> {
                                    payRibbon.visibility = View.VISIBLE
                                    payAdRibbonPrice.text = fragment.resources.getString(
                                        R.string.string_huf, price?.card?.value ?: "0"
                                    )
                                    payAdRibbonText.text =
                                        options?.urgentType?.label
                                }
                                FeatureType.BUMP -> {
                                    payBump.visibility = View.VISIBLE
                                    payAdBumpPrice.text = fragment.resources.getString(
                                        R.string.string_huf, price?.card?.value ?: "0"
                                    )
                                }
                                FeatureType.MULTI_BUMP -> {
                                    payMultiBump.visibility = View.VISIBLE
                                    payAdMultiBumpPrice.text = fragment.resources.getString(
                                        R.string.string_huf, price?.card?.value ?: "0"
                                    )
                                    // Joins the present multi-bump labels with ", ", so type A, no
                                    // day and time C give "A, C".
                                    val sb = StringBuilder()
                                    options?.multiBumpType?.label?.let { typeLabel ->
                                        sb.append(typeLabel)
                                    }
                                    options?.multiBumpDay?.label?.let { frequencyLabel ->
                                        sb.append(", ")
                                        sb.append(frequencyLabel)
                                    }
                                    options?.multiBumpTime?.label?.let { timeLabel ->
                                        sb.append(", ")
                                        sb.append(timeLabel)
                                    }
                                    // When no label is present the frequency line is hidden rather
                                    // than left empty.
                                    if (sb.isNotEmpty()) {
                                        payAdMultiBumpFrequencyText.text =
                                            sb.toString()
                                        payAdMultiBumpFrequencyText.visibility =
                                            View.VISIBLE
                                    } else {
                                        payAdMultiBumpFrequencyText.visibility =
                                            View.GONE
                                    }
                                }
                                FeatureType.NEW_AD -> {
                                    payNewAd.visibility = View.VISIBLE
                                    payNewAdPrice.text = fragment.resources.getString(
                                        R.string.string_huf, price?.card?.value ?: "0"
                                    )
                                }
                                FeatureType.EDIT_AD -> {
                                    payEditAd.visibility = View.VISIBLE
                                    payEditAdPrice.text = fragment.resources.getString(
                                        R.string.string_huf, price?.card?.value ?: "0"
                                    )
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
        } else if (result is BasketEmpty) {
            // With useCache (the basket read again after a voucher paid it) the form gives way to
            // the payment's success view. Otherwise the screen closes with the empty-basket message.
            if (useCache) {
                (a as PayFragment?)?.let { it.binding!!.payContainer.setVisibleOrGone(false) }
                (a as PayFragment?)?.let {
                    // Shows the success view in place of the hidden payment form.
                    it.binding!!.successfulHighlightPaymentView.root
                        .setVisibleOrGone(true)
                }
            } else {
                (a as PayFragment?)?.finishWithMessage(resources.resolve(R.string.error_empty_basket))
            }
        } else {
            (a as PayFragment?)?.finishWithMessage(resources.resolve(R.string.error_happened))
        }
    }

    companion object {
        /**
         * Exposes the function as a static method on the class for Java callers, so it can be used
         * without a companion instance.
         */
        @JvmStatic
        fun mapPaymentResult(presenter: BasketPaymentView, result: BasketResult): ResultStream<*> {
            // Only a network error triggers a fresh basket request from BasketSource.NETWORK. Any
            // other result, success or empty, maps to PaymentResult(null).
            return if (result is BasketNetworkError) {
                presenter.paymentRepository.single(GetBasketRequest(BasketSource.NETWORK))
            } else {
                ResultStream.just(
                    PaymentResult(null)
                )
            }
        }
    }
}
