package app.extraservices

import account.GetLegalInfo
import android.view.View
import app.ads3.Ad
import app.ads3.AdFeature
import app.ads3.AdStatus
import app.ads3.FeatureType
import app.basket.GetBasketRequest
import app.basket.InsertBasketRequest
import app.basket.RemoveBasketRequest
import app.basket.UpdateBasketRequest
import app.forms.IoSchedulerProvider
import app.ui.util.showShortToast
import app.ui.util.setVisibleOrGone
import basket.usecase.GetBasketUseCase
import basket.usecase.InsertBasketItemUseCase
import basket.usecase.RemoveBasketItemUseCase
import basket.usecase.UpdateBasketItemUseCase
import basket2.Basket
import basket2.BasketItem
import basket2.BasketSource
import basket2.FeatureParameters
import basket2.Price
import com.google.android.gms.internal.ads.kx_2
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.extraservices.view.ExtraServicesActivity
import image.ImageDimension
import io.AdApiService
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import listing.model.Property
import app.resources.StringResolver
import app.result.BasketSuccess
import app.handlers.LambdaDispatcher
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.runBlocking
import extraservices.ExtraServicesContract
class ExtraServicesPresenter(
    val dataSource: AdApiService,
    val schedulers: IoSchedulerProvider,
    val adRepository: GetLegalInfo,
    val fetchFeatures: GetBasketUseCase,
    val addFeatureUseCase: InsertBasketItemUseCase,
    val removeFeatureUseCase: RemoveBasketItemUseCase,
    val updateFeatureUseCase: UpdateBasketItemUseCase,
    val resources: StringResolver
) : kx_2(6, false) {

    /**
     * Key into Basket.items; every basket call is scoped to this id.
     */
    var adId: Long = 0
    var pendingFeature: String? = null
    lateinit var ad: Ad
    lateinit var features: List<AdFeature>
    lateinit var adStatus: AdStatus

    fun reloadState() {
        // Fetch Basket
        disposables.add(
            fetchFeatures.single(GetBasketRequest(BasketSource.LOCAL))
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only a successful basket result with items is rendered; anything else ends
                    // in the generic retry toast.
                    if (it is BasketSuccess && it.basket.items.isNotEmpty()) {
                        renderState(it.basket)
                    } else {
                        showError(null)
                    }
                }, {
                    showError(null)
                })
        )
    }

    fun renderState(cart: Basket) {
        (a as ExtraServicesContract.View?)?.let { view ->
            val activity = view as ExtraServicesActivity
            activity.setClickListeners()
            activity.binding.adName.text = ad.subject
            activity.adImageLoader.loadAdImage(
                activity.binding.adThumbnail,
                ad,
                ImageDimension.THUMB_MIDDLE,
                R.drawable.placeholder
            )
            (a as ExtraServicesContract.View?)?.let { galleryView ->
                val screen = galleryView as ExtraServicesActivity
                findFeature(FeatureType.GALLERY)?.let { galleryData ->
                    val enabled = galleryData.available
                    screen.binding.gallery.bind(galleryData)
                    if (!enabled) {
                        screen.binding.gallery.binding.description.text =
                            screen.getString(R.string.gallery_only_with_pic)
                    }
                    screen.binding.gallery.isEnabled = enabled

                    // A gallery already in this ad's cart, or one requested on entry through
                    // pendingFeature (matched against FeatureType.name), is checked; one not yet in
                    // the cart is inserted into the local basket, and the screen is then rebuilt from that basket.
                    val inCart = isFeatureSelected(cart, FeatureType.GALLERY)
                    if (inCart || FeatureType.GALLERY.name == pendingFeature) {
                        screen.binding.gallery.binding.checkbox.isChecked = true
                        if (!inCart) {
                            purchaseFeature(FeatureType.GALLERY)
                            reloadState()
                        }
                    }
                } ?: run {
                    screen.binding.gallery.visibility = View.GONE
                }
            }
            (a as ExtraServicesContract.View?)?.let { urgentView ->
                val screen = urgentView as ExtraServicesActivity
                findFeature(FeatureType.URGENT)?.let { urgentData ->
                    screen.binding.urgent.bind(urgentData)

                    // Null when this ad has no basket entry, no URGENT item, or no urgent type
                    // stored.
                    val urgentSelected =
                        cart.items[adId]?.firstOrNull { it.featureType == FeatureType.URGENT }?.featureParameters?.urgentType?.value

                    if (!urgentSelected.isNullOrEmpty()) {
                        val urgentValuesList =
                            resources.getStringArray(R.array.array_urgent_value).toList()
                        // The position in array_urgent_value names the chosen type's label in
                        // array_urgent_type. A stored value missing from the array leaves the
                        // checkbox unchecked.
                        val index = urgentValuesList.indexOf(urgentSelected)
                        if (index != -1) {
                            screen.binding.urgent.binding.checkbox.isChecked = true
                            screen.updateUrgentTypeText(R.string.ribbon_highlight_selected, index)
                        }
                    } else {
                        if (FeatureType.URGENT.name == pendingFeature) {
                            screen.binding.urgent.binding.checkbox.isChecked = true
                            // A pending urgent request with no stored type starts at position 4,
                            // the highlight type, and shows the change-info text instead of the
                            // selected text.
                            selectUrgentValue(4, withMessage = true)
                        }
                    }
                } ?: run {
                    screen.binding.urgent.visibility = View.GONE
                }
            }
            (a as ExtraServicesContract.View?)?.let { bumpView ->
                val screen = bumpView as ExtraServicesActivity
                findFeature(FeatureType.BUMP)?.let { bumpData ->

                    screen.binding.updateBumpSection.bind(bumpData)
                    val isBumpSelected = isFeatureSelected(cart, FeatureType.BUMP)

                    if (isBumpSelected) {
                        screen.binding.updateBumpSection.binding.checkbox.isChecked = true
                    }
                } ?: run {
                    // Without a bump offer, the renewal section is hidden as well.
                    screen.binding.updateBumpSection.visibility = View.GONE
                    screen.binding.renewal.visibility = View.GONE
                }
            }
            (a as ExtraServicesContract.View?)?.let { renewalView ->
                val screen = renewalView as ExtraServicesActivity
                // Archived ads never show renewal, even when a MULTI_BUMP offer exists.
                if (adStatus == AdStatus.ARCHIVED) {
                    screen.binding.renewal.visibility = View.GONE
                } else {
                    findFeature(FeatureType.MULTI_BUMP)?.let { renewalData ->

                        screen.binding.renewal.bind(renewalData)
                        val isRenewalSelected = isFeatureSelected(cart, FeatureType.MULTI_BUMP)
                        if (isRenewalSelected) {
                            screen.binding.renewal.binding.checkbox.isChecked = true
                        }
                    }
                }
            }
            setVisibleOrGone(activity.binding.loadingContainer, true)
        }
    }

    fun selectUrgentValue(position: Int, withMessage: Boolean = false) {
        (a as ExtraServicesContract.View?)?.let {
            val activity = it as ExtraServicesActivity
            if (withMessage) {
                activity.updateUrgentTypeText(R.string.renewal_spinner_change_info, position)
            } else {
                activity.updateUrgentTypeText(R.string.ribbon_highlight_selected, position)
            }
            // Positions 0 to 4 map to urgent, uniq, good buy, bombastic price and highlight. Any
            // other position sends a null urgentType.
            val propertyValue = when (position) {
                0 -> Property(
                    resources.getString(R.string.value_urgent),
                    resources.getString(R.string.type_urgent)
                )
                1 -> Property(
                    resources.getString(R.string.value_uniq),
                    resources.getString(R.string.type_uniq)
                )
                2 -> Property(
                    resources.getString(R.string.value_good_buy),
                    resources.getString(R.string.type_good_buy)
                )
                3 -> Property(
                    resources.getString(R.string.value_bombastic_price),
                    resources.getString(R.string.type_bombastic_price)
                )
                4 -> Property(
                    resources.getString(R.string.value_highlight),
                    resources.getString(R.string.type_highlight)
                )
                else -> {
                    null
                }
            }
            // The basket update runs asynchronously, so the reload that follows may read the
            // basket before the update lands.
            applyFeature(FeatureType.URGENT, FeatureParameters(urgentType = propertyValue))
            reloadState()
        }
    }

    fun loadFeatures() {
        (a as ExtraServicesContract.View?)?.let { (it as ExtraServicesActivity).setLoadingVisible(true) }
        // Fetch Basket
        disposables.add(
            fetchFeatures.single(GetBasketRequest(BasketSource.LOCAL))
                    .subscribeOn(schedulers.ioScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // hides the loading indicator once the request has finished
                    (a as ExtraServicesContract.View?)?.let { (it as ExtraServicesActivity).setLoadingVisible(false) }
                }.subscribe({
                // The offers render over the basket, an empty one too (ExtraServicesActions 5).
                // Only a failed request reaches showError.
                ExtraServicesActions(this, 5).invoke(it)
            }, {
                showError(null)
            })
        )
    }

    /**
     * A null message falls back to retry_error. The loading indicator is hidden and the
     * declaration is shown either way.
     */
    fun showError(message: String?) {
        (a as ExtraServicesContract.View?)?.let {
            val activity = it as ExtraServicesActivity
            showShortToast(
                activity,
                message ?: activity.resources.getString(R.string.retry_error)
            )
        }
        (a as ExtraServicesContract.View?)?.let { (it as ExtraServicesActivity).setLoadingVisible(false) }
        (a as ExtraServicesContract.View?)?.let { (it as ExtraServicesActivity).setDeclarationVisible(true) }
    }

    fun purchaseFeature(featureType: FeatureType) {
        // The !! throws NullPointerException when the feature is absent from features or has no
        // price, so callers must pass only types that findFeature resolves.
        val price = findFeature(featureType)?.price?.value!!
        // The numeric price goes in as text, for example 1500 becomes "1500".
        val basketItem = BasketItem(
            featureType = featureType,
            price = Price(Property("$price")),
            ad = ad,
            featureParameters = null
        )
        disposables.add(
                addFeatureUseCase.single(
                    InsertBasketRequest(adId, basketItem, BasketSource.LOCAL)
                )
                    .subscribeOn(schedulers.ioScheduler())
                    .observeOn(schedulers.ioScheduler())
                    .subscribe({}, {})
        )
    }

    fun applyFeature(featureType: FeatureType, featureParameters: FeatureParameters) {
        val price = findFeature(featureType)?.price?.value!!
        val basketItem = BasketItem(
            featureType = featureType,
            price = Price(Property("$price")),
            ad = ad,
            featureParameters = featureParameters
        )
        disposables.add(
                updateFeatureUseCase.single(UpdateBasketRequest(adId, basketItem))
                    .subscribeOn(schedulers.ioScheduler())
                    .observeOn(schedulers.ioScheduler())
                    .subscribe({}, {})
        )
    }

    /**
     * Returns false when adId has no entry in the basket.
     */
    fun isFeatureSelected(basket: Basket, featureName: FeatureType): Boolean =
        basket.items[adId]?.any { it.featureType == featureName } == true

    fun removeFeature(featureName: FeatureType) {
        disposables.add(
                removeFeatureUseCase.single(RemoveBasketRequest(adId, featureName))
                    .subscribeOn(schedulers.ioScheduler())
                    .observeOn(schedulers.ioScheduler())
                    .subscribe({}, {})
        )
    }

    /**
     * Returns the first match, or null. features must be assigned before any render or basket
     * call, or lateinit access throws.
     */
    fun findFeature(type: FeatureType) = features.find { it.type == type }

    /** The ad type the screen was opened with (its "type" extra), or null. */
    var adType: String? = null

    /** The attached screen, or null while none is attached. */
    val activity: ExtraServicesActivity?
        get() = a as ExtraServicesActivity?

    /**
     * Loads the ad by its list id (adId) with its features and status: ExtraServicesActions 1 stores
     * them and goes on to the legal info, 2 shows the retry error and closes the screen.
     */
    fun initView() {
        activity?.setLoadingVisible(true)
        disposables.add(
            Single.fromCallable { runBlocking { dataSource.gateway.getUserAdByListId(adId) } }
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ExtraServicesActions(this, 1), ExtraServicesActions(this, 2))
        )
    }

    /** After the legal type is declared, the features load as for a declared account. */
    fun refresh() = loadFeatures()

    /** A refused or failed declaration: its message (or the retry text), with the declaration still shown. */
    fun showDeclarationError(message: String?) = showError(message)

    // Inferred from its callers: each switch toggles its feature in the basket (renewal and ribbon too).
    fun onGallerySwitchClicked(isChecked: Boolean) {
        if (!isChecked && FeatureType.GALLERY.name == pendingFeature) pendingFeature = null
        toggleFeature(FeatureType.GALLERY, isChecked)
    }

    fun onBumpSwitchClicked(isChecked: Boolean) = toggleFeature(FeatureType.BUMP, isChecked)

    /** A checked switch puts the feature into this ad's basket, an unchecked one takes it out. */
    private fun toggleFeature(featureType: FeatureType, isChecked: Boolean) {
        if (isChecked) purchaseFeature(featureType) else removeFeature(featureType)
        reloadState()
    }

    /**
     * Checked, the urgent ribbon goes into the basket with the highlight type (position 4), as for
     * an urgent request the screen was opened with; unchecked, it is taken out.
     */
    fun onUrgentSwitchClicked(isChecked: Boolean) {
        if (!isChecked && FeatureType.URGENT.name == pendingFeature) pendingFeature = null
        if (isChecked) selectUrgentValue(4, withMessage = true) else toggleFeature(FeatureType.URGENT, false)
    }

    fun onMultiBumpSwitchClicked(isChecked: Boolean) = toggleFeature(FeatureType.MULTI_BUMP, isChecked)

    /** The renewal schedule chosen: its occurrence, day and time of day, by their positions. */
    fun featureMultiBump(type: Int, day: Int, timeOfDay: Int) {
        applyFeature(
            FeatureType.MULTI_BUMP,
            FeatureParameters(multiBumpType = Property("$type"), multiBumpDay = Property("$day"), multiBumpTime = Property("$timeOfDay"))
        )
        reloadState()
    }

    /** Continue buying: the features stay in the basket and the screen closes. */
    fun buyItem() {
        activity?.finish()
    }

    /** The ribbon type chosen at its position in array_urgent_type; editUrgentType shows the change text. */
    fun onUrgentTypeChosen(selectedIndex: Int, editUrgentType: Boolean) =
        selectUrgentValue(selectedIndex, editUrgentType)

    /** Pay: with a basket to pay, the payment screen replaces this one; else the empty-basket message shows. */
    fun initiatePurchase() {
        val view = a as ExtraServicesContract.View? ?: return
        disposables.add(
            fetchFeatures.single(GetBasketRequest(BasketSource.LOCAL))
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ LambdaDispatcher(4, view).invoke(it) }, { showError(null) })
        )
    }
}
