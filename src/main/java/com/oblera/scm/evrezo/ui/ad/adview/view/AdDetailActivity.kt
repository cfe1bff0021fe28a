/*
 * Shows one ad's details and lets the user share it, favourite or unfavourite it, or delete it.
 * onCreate builds the layout and toolbar, copies the ad id, index, list name and checkout flag
 * from the intent into the presenter, makes itself the presenter's view and calls loadAd. The
 * presenter then calls back into showAd, setFavourite, setProgressVisibility and the other
 * setters. The share and star menu actions and the delete-reason result build requests that run on
 * the io scheduler and return on the main thread. Their disposables go into the presenter's set,
 * which onDestroy clears.
 */
package com.oblera.scm.evrezo.ui.ad.adview.view

import social.AdDetailAction
import adview.AdDetailCallback
import adview.AdDetailPresenter
import app.ads3.Ad
import app.contact.chat.ActivityInjector
import app.ads3.BadgeSubtype
import ad.detail.view.ActivityResultHandler
import ad.detail.view.AdDetailView
import ad.detail.view.AdViewClickListener
import ad.detail.view.ScrollVisibilityListener
import ad.detail.view.WithdrawClickListener
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.track
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import app.order.ApprovalState
import app.clicks.DialogActions as DismissClickListener
import com.google.android.material.chip.Chip
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.ad.adview.info.view.AdDetailInfoView
import app.events.Utils as UiHelpers
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import databinding.ActivityAdDetailBinding
import app.orders2.DeliveryType3 as DeliveryType
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.analytics2.ScreenViewEvent
import app.analytics2.ShareEvent
import listing.view.AdDetailPriceBinder as AdDetailInfoPresenter
import javax.inject.Inject
import kotlin.math.roundToLong
import login.LoginIntents
import navigation.Navigator
import app.links.Price
import app.forms.ExternalLinkIntentFactory
import ads2.AddAdToFavouritesRequest
import ads2.DeleteAdRequest
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import consumers.FunctionConsumer as ConsumerAdapter
import app.geocode.DelegateHost as Tracker
import app.ui.util.ViewUtils2 as ViewUtils

/**
 * Hilt entry point that also exposes its activity component through GeneratedComponentManager, so
 * injection works through the manager below.
 */
@AndroidEntryPoint
class AdDetailActivity :
    AppCompatActivity(),
    AdDetailView,
    GeneratedComponentManager<Any> {

    /** Hilt's base members, which app.contact.chat.ActivityInjector (kind 5) reads: set once the activity is injected. */
    @JvmField
    var injected = false

    /**
     * Created on the first generatedComponent call, not at construction, so the activity is fully
     * built before the component manager wraps it.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    /**
     * Every call returns the component held by the single lazily created manager.
     */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    init {
        // Context-available listeners run inside ComponentActivity.onCreate, so registering in
        // init lets this listener run during super.onCreate, before the body of onCreate reads
        // presenter.
        addOnContextAvailableListener(ActivityInjector(this, 5))
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityAdDetailBinding

    @Inject lateinit var presenter: AdDetailPresenter

    /**
     * Stays null until onCreateOptionsMenu runs, which can happen after the presenter has already
     * reported favourite state, so every use of it is null-checked.
     */
    var favouriteMenuItem: MenuItem? = null
    /**
     * Last value passed to setFavourite, kept so onCreateOptionsMenu can reapply it to a menu
     * created later.
     */
    var favourite = false
        private set
    /**
     * Read only inside setFavourite, so changing it has no effect on the menu item until the next
     * setFavourite call.
     */
    var favouriteMenuVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAdDetailBinding.inflate(layoutInflater)
        // Margins are applied to the binding before it becomes the content view.
        ViewUtils.applyRootMargins(this, binding)
        setContentView(binding.root)

        with(binding.toolbar) {
            setSupportActionBar(root)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
                title = getString(R.string.ad_detail_info)
            }
        }

        binding.webWalkButton.setOnClickListener(AdViewClickListener(this, 0))

        // scrollListener is a property initialised at construction, so it already exists when it
        // is attached here.
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)

        with(presenter) {
            // Missing extras fall back to -1, -1, null and false; these are written before loadAd
            // so the load sees them.
            adId = intent.getLongExtra("LIST_ID", -1)
            index = intent.getIntExtra("INDEX", -1)
            itemListName = intent.getStringExtra("item_list_name")
            showCheckoutInfo = intent.getBooleanExtra("SHOW_CHECKOUT_INFO_EXTRA", false)

            // The view must be set before loadAd, because the presenter's callbacks go to
            // presenter.view.
            view = this@AdDetailActivity
            loadAd()
        }
    }

    @Inject lateinit var tracker: Tracker

    @Inject lateinit var navigator: Navigator

    @Inject lateinit var urlViewIntentFactory: ExternalLinkIntentFactory

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.actionbar_ad_detail, menu)
        // Takes the first item of the inflated menu as the favourite item, so that item must stay
        // first in the menu resource.
        favouriteMenuItem = menu.getItem(0)
        // Reapplies the stored favourite state, covering the case where the ad loaded before the
        // menu existed.
        setFavourite(favourite)
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from login, editing or sharing logs another screen
        // view.
        presenter.eventTracker.track(ScreenViewEvent("Ad View"))
    }

    override fun onDestroy() {
        // Clearing before super.onDestroy disposes pending delete and favourite requests, so their
        // callbacks never reach a destroyed activity.
        presenter.clear()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // a delete reason was selected
        if (requestCode == 3846 && resultCode == RESULT_OK && data != null) {
            val deleteReason = data.getStringExtra("SELECTED_DELETE_REASON_VALUE")
            val presenter = presenter
            // Throws NullPointerException if the result carries no reason extra, before any UI
            // change or request.
            deleteReason!!
            (presenter.view as AdDetailActivity?)?.setProgressVisibility(true)
            (presenter.view as AdDetailActivity?)?.setScrollViewVisibility(false)
            val request = DeleteAdRequest(presenter.adId, deleteReason)
            presenter.disposables.add(
                presenter.deleteAd.single(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ConsumerAdapter(9, AdDetailCallback(presenter, 13)),
                        ConsumerAdapter(10, AdDetailCallback(presenter, 1)),
                    ),
            )
            // Returning here keeps the delete branch from also reaching the edit branch.
            return
        }
        // the ad was edited
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            UiHelpers.showShortToast(this, getString(R.string.successful_edit))
            // After a successful edit the screen closes instead of reloading.
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.ab_share -> {
                val presenter = presenter
                // adInfo stays null until the ad has loaded, so share does nothing before that.
                val ad = presenter.adInfo
                if (ad != null) {
                    presenter.eventTracker.track(ShareEvent(presenter.adId.toString()))
                    (presenter.view as AdDetailActivity?)?.let { context ->
                        val subject = ad.subject
                        val body = ad.url
                        // Plain-text ACTION_SEND with the ad subject and URL; the subject also
                        // titles the chooser.
                        val intent = Intent("android.intent.action.SEND")
                        intent.type = "text/plain"
                        intent.putExtra("android.intent.extra.SUBJECT", subject)
                        intent.putExtra("android.intent.extra.TEXT", body)
                        context.startActivity(Intent.createChooser(intent, subject))
                    }
                }
            }
            R.id.ab_star -> {
                val presenter = presenter
                // The current state is read back from the title that setFavourite wrote. For
                // example, after setFavourite(true) the title is remove_favourite, so isFavourite
                // is true and a confirmation dialog opens instead of an add request.
                val isFavourite = item.title == getString(R.string.remove_favourite)
                // A logged-out user gets the login screen with AdDetailAction.IDLE instead of any
                // favourite change.
                if (presenter.accountProvider.isLoggedIn()) {
                    if (isFavourite) {
                        (presenter.view as AdDetailActivity?)?.let { activity ->
                            val dialogBuilder =
                                MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_Evrezo_Button_Dialog_Delete)
                            dialogBuilder.setMessage(R.string.remove_favourite_ad_question)
                            // Only the positive button goes on to removal through
                            // WithdrawClickListener; the negative button only dismisses.
                            dialogBuilder.setPositiveButton(R.string.delete, WithdrawClickListener(activity, 1))
                            dialogBuilder.setNegativeButton(R.string.cancel_button, DismissClickListener(7))
                            dialogBuilder.show()
                        }
                    } else {
                        // Adding needs no confirmation; the request is sent at once and its
                        // disposable goes into the presenter's set.
                        val request = AddAdToFavouritesRequest(presenter.adId)
                        presenter.disposables.add(
                            presenter.addFavouriteAd.single(request)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    ConsumerAdapter(23, AdDetailCallback(presenter, 10)),
                                    ConsumerAdapter(24, AdDetailCallback(presenter, 11)),
                                ),
                        )
                    }
                } else {
                    (presenter.view as AdDetailActivity?)?.launchLogin(AdDetailAction.IDLE)
                }
            }
            android.R.id.home -> finish()
        }
        // Returns true for every item, including ids not handled above.
        return true
    }

    fun launchLogin(action: AdDetailAction?) {
        // Launched through loginLauncher, so the result goes to ActivityResultHandler with
        // argument 1, and the requested action goes along as the LOGIN_ACTION extra.
        val intent = LoginIntents.newIntent(this, null, null, 58)
        intent.putExtra("LOGIN_ACTION", action)
        loginLauncher.launch(intent)
    }

    /**
     * registerForActivityResult must run before the activity reaches STARTED; these property
     * initialisers run at construction, which meets that.
     */
    val deleteReasonLauncher =
        registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this, 0))

    val loginLauncher =
        registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this, 1))

    /** The order screen's launcher (the presenter's startCheckout): an order that asks for it reloads the ad. */
    val orderLauncher =
        registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this, 0))

    /**
     * Built at construction with this activity and attached to the scroll view's tree observer in
     * onCreate.
     */
    val scrollListener = ScrollVisibilityListener(this)

    /**
     * Hides with GONE rather than INVISIBLE, so the scroll view gives up its layout space while
     * loading.
     */
    fun setScrollViewVisibility(show: Boolean) {
        ViewUtils.setVisibleOrGone(binding.scrollView, show)
    }

    /**
     * Stores the value first, so onCreateOptionsMenu can apply it even when the item does not
     * exist yet.
     */
    fun setFavourite(favourite: Boolean) {
        this.favourite = favourite

        favouriteMenuItem?.let { item ->
            item.isVisible = favouriteMenuVisible
            // The title set here is what onOptionsItemSelected compares to tell favourite from not
            // favourite.
            item.setTitle(if (favourite) R.string.remove_favourite else R.string.ab_star)
            item.setIcon(if (favourite) R.drawable.favorite_icon_vector else R.drawable.favorite_icon_outline_vector)
        }
    }

    fun setProgressVisibility(show: Boolean) {
        ViewUtils.setVisibleOrGone(binding.loadingView.root, show)
    }

    /**
     * Fills the info view from the ad and the optional delivery, approval and price data. Most
     * setters go through infoPresenter.view?, so they are skipped while that view is null.
     */
    fun showAd(ad: Ad,
               deliveryType: DeliveryType?,
               approvalPaymentStatus: ApprovalState?,
               priceProduct: Price?,
               extendedOffer: Price?
    ) {
        val categoryId = ad.category.id
        val infoPresenter = binding.infoView.presenter
        val logo = ad.logoUrl
        infoPresenter.view?.setTitle(ad.subject)
        if (logo != null) {
            infoPresenter.view?.let {
                val infoView = it as AdDetailInfoView
                infoView.glideImageLoader.loadAuthenticatedImage(logo, infoView.binding.logo)
            }
        }
        infoPresenter.view?.setLogoVisibility(logo != null)

        val resources = infoPresenter.resourceProvider
        // Picks the main price text in order: wage demands value, then the free text, then a price
        // with a gross-wage prefix and per-dimension suffix, then a plain price. For example, with
        // no wage, not free and no dimension, an APPROVED state with an extended offer of 500 and
        // a product of 1000 gives formatPrice(1500, "").
        val listPrice = if (ad.wageDemandsValue != null) {
            ad.wageDemandsValue
        } else if (ad.findAttribute("is_free", true)?.value == "on") {
            // A free ad still shows the product price when delivery can be created and a product
            // price exists.
            if (deliveryType == DeliveryType.CREATABLE && priceProduct != null) {
                infoPresenter.view?.setPriceSuffixVisibility(true)
                infoPresenter.view?.setPriceSuffix(" Ft")
                infoPresenter.bindPriceInfo(ad.price, priceProduct, resources.getString(R.string.is_free), null)
                infoPresenter.formatPrice(priceProduct.amount, "")
            } else {
                resources.getString(R.string.is_free)
            }
        } else if (ad.findAttribute("price_dimension", true)?.label != null) {
            infoPresenter.view?.setPricePrefixVisibility(true)
            infoPresenter.view?.setPricePrefix(resources.getString(R.string.gross_wage) + ": ")
            infoPresenter.view?.setPriceSuffixVisibility(true)
            infoPresenter.view?.let {
                val dimension = ad.findAttribute("price_dimension", true)
                // The dimension label is looked up again; with label "hó" the suffix reads " Ft /
                // hó".
                it.setPriceSuffix(" Ft / ${dimension?.label}")
            }
            infoPresenter.formatPrice(ad.price.amount, "")
        } else {
            infoPresenter.view?.setPriceSuffixVisibility(true)
            infoPresenter.view?.setPriceSuffix(" Ft")

            when {
                approvalPaymentStatus == ApprovalState.APPROVED && extendedOffer != null && priceProduct != null -> {
                    infoPresenter.bindPriceInfo(
                        ad.price,
                        priceProduct,
                        ad.price.formatted,
                        extendedOffer,
                    )
                    infoPresenter.formatPrice(extendedOffer.amount + priceProduct.amount, "")
                }
                // Without an approved extended offer, a creatable delivery adds the product amount
                // to the ad price.
                deliveryType == DeliveryType.CREATABLE && priceProduct != null -> {
                    infoPresenter.bindPriceInfo(ad.price, priceProduct, ad.price.formatted, null)
                    infoPresenter.formatPrice(ad.price.amount + priceProduct.amount, "")
                }
                else -> infoPresenter.formatPrice(ad.price.amount, "")
            }
        }

        // price per size
        if (categoryId in 1000L until 2000L) {
            infoPresenter.view?.setPricePerSizeVisibility(true)
            // Only an all-digit size counts. "60" gives 60.0; "60.5", a missing size, or an empty
            // string (toIntOrNull gives null) gives 0.0, which hides the line.
            val sizeValue = ad.findAttribute("size", true)?.value
            val propertySize = if (sizeValue != null) {
                (if (sizeValue.all { it.isDigit() }) sizeValue.toIntOrNull() ?: 0 else 0).toDouble()
            } else {
                0.0
            }

            if (propertySize > 0.0) {
                // A price of 30000000 over size 60 rounds to 500000, formatted with the
                // square-metre suffix.
                val pricePerSize = infoPresenter.formatPrice(
                    (ad.price.amount / propertySize).roundToLong().toInt(),
                    " Ft/m&sup2;",
                )
                infoPresenter.view?.setPricePerSize(pricePerSize)
            } else {
                infoPresenter.view?.setPricePerSizeVisibility(false)
            }
        }

        // The price is set after all branches, so a wage demand value overrides the text but not
        // any prefix or suffix set above.
        infoPresenter.view?.setPrice(listPrice)
        infoPresenter.view?.setPriceContainerVisibility(true)

        infoPresenter.view?.setListTime(ad.listTime)
        // Gives "Region; City" when a city exists; otherwise only the region name.
        infoPresenter.view?.setLocation(ad.region.name + ad.city?.let { "; $it" }.orEmpty())

        // Category path names are joined with "; ". In the 1000 to 1999 range the ad type's
        // subtitle is put in front.
        var category = ad.categoryTree.joinToString(separator = "; ") { it.name }
        if (categoryId in 1000L until 2000L) {
            category = "${ad.type.subtitle}; $category"
        }
        infoPresenter.view?.setCategory(category)

        // Removes old chips first, so calling showAd again does not duplicate badges.
        infoPresenter.view?.let { (it as AdDetailInfoView).binding.chipContainer.removeAllViews() }
        // Drops priority-type badges and blank labels, so the label used in the loop below is
        // never null or blank.
        val badges = ad.badges
            .filter { badge -> badge.type !in AdDetailInfoPresenter.PRIORITY_TYPES }
            .filter { badge -> !badge.label.isNullOrBlank() }
            .toMutableList()

        if (badges.isNotEmpty()) {
            infoPresenter.view?.setBadgeContainerVisibility(true)
            for (badge in badges) {
                infoPresenter.view?.let {
                    val label = badge.label!!
                    val infoView = it as AdDetailInfoView
                    val badgeContainer = infoView.binding.chipContainer
                    val chip = LayoutInflater.from(infoView.context)
                        .inflate(R.layout.view_chip_outlined_transparent, badgeContainer, false)
                    badgeContainer.addView(chip)
                    (chip as Chip).text = label
                }
            }
        } else {
            infoPresenter.view?.setBadgeContainerVisibility(false)
        }

        (ad.multiRegionBadge?.takeIf { it.subtype != BadgeSubtype.UNKNOWN })
            ?.let { badge -> badge.regions }
            ?.let { regions ->
                infoPresenter.view?.setMultiRegions(regions.joinToString(", ") { region -> region.name })
                // Shown only when a multi-region badge exists, its subtype is not UNKNOWN and its
                // regions are non-null; otherwise its visibility is left as it was.
                infoPresenter.view?.setMultiRegionsVisibility(true)
            }
    }

    /** While the ad or an action on it loads, the favourite and share actions wait. */
    fun setActionsEnabled(enabled: Boolean) {
        // Only the favourite item is toggled here, and nothing happens before the menu is created.
        favouriteMenuItem?.isEnabled = enabled
    }

    fun showSnackbar(value: String) {
        // The snackbar is anchored to the root view of the layout.
        ViewUtils.showSnackbar(binding.root, value)
    }

    companion object {
        const val ZERO = 0
    }
}
