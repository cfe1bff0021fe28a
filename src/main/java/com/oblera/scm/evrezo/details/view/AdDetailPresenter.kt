/*
 * Presenter for an ad detail screen. It asks injected agents for phone checks, account status,
 * delivery options, recommendations, geocoding, public transport and trust data. Each request runs
 * on the IO scheduler, and its result is delivered on the main thread to the nullable view or to a
 * caller's lambda. It also turns the ad body into styled text, in which hidden contact parts show
 * a clickable placeholder. Every subscription goes into one CompositeDisposable. Set view and call
 * initPhoneDialogFlow before using the dialog methods, and call clear() when the screen goes away.
 */
package com.oblera.scm.evrezo.details.view

import android.app.Activity
import android.graphics.Typeface
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.ColorInt

import com.oblera.hungary.analytics.PulseDeliveryAttemptedTrackType
import com.oblera.hungary.analytics.PulseDeliveryButtonViewTrackType
import com.oblera.iberica.evrezo.R
import com.oblera.evrezo.design.component.publictransportview.data.PublicTransportGroup
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.analytics.PulseHelper
import com.oblera.scm.evrezo.backend.manager.UserAccountManager
import com.oblera.scm.evrezo.config.ConfigValues
import com.oblera.scm.evrezo.d2d.data.D2DAgent
import com.oblera.scm.evrezo.d2d.data.D2DNotAvailableState
import com.oblera.scm.evrezo.d2d.data.models.DeliveryOptionModel
import com.oblera.scm.evrezo.details.data.DescriptionPartFactory
import com.oblera.scm.evrezo.details.data.DescriptionType
import com.oblera.scm.evrezo.details.data.PlainDescriptionPart
import com.oblera.scm.evrezo.features.accountstatus.data.AccountStatusAgent
import com.oblera.scm.evrezo.features.accountstatus.data.FailedAccountStatusState
import com.oblera.scm.evrezo.features.accountstatus.data.SuccessfulAccountStatusState
import com.oblera.scm.evrezo.features.adrecommandations.AdRecommendationsAgent
import com.oblera.scm.evrezo.features.adrecommandations.FailedAdRecommendationsList
import com.oblera.scm.evrezo.features.adrecommandations.SuccessfulAdRecommendationsList
import com.oblera.scm.evrezo.features.adsuggester.AdSuggesterAgent
import com.oblera.scm.evrezo.features.adsuggester.FailedAdSuggestions
import com.oblera.scm.evrezo.features.adsuggester.SuccessfulAdSuggestions
import com.oblera.scm.evrezo.features.database.data.CategoriesAgent
import com.oblera.scm.evrezo.features.database.data.RegionsAgent
import com.oblera.scm.evrezo.features.phonevalidation.CheckPhoneCallback
import com.oblera.scm.evrezo.features.phonevalidation.PhoneDialogFlowView
import com.oblera.scm.evrezo.features.phonevalidation.agent.PhoneValidationAgent
import com.oblera.scm.evrezo.features.publictransport.FailedPublicTransportState
import com.oblera.scm.evrezo.features.publictransport.PublicTransportAgent
import com.oblera.scm.evrezo.features.publictransport.SuccessfulPublicTransportState
import com.oblera.scm.evrezo.features.trust.data.SuccessfulTrustProfileState
import com.oblera.scm.evrezo.features.trust.data.TrustAgent
import com.oblera.scm.evrezo.model.ViewApiResponseModel
import com.oblera.scm.evrezo.plusAssign
import com.oblera.scm.evrezo.utils.FailedLocationState
import com.oblera.scm.evrezo.utils.FirebaseCrashlyticsUtil
import com.oblera.scm.evrezo.utils.MapAgent
import com.oblera.scm.evrezo.utils.SuccessfulLocationState

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

import javax.inject.Inject

import timber.log.Timber

class AdDetailPresenter @Inject internal constructor(
        private val phoneValidationAgent: PhoneValidationAgent,
        private val accountStatusAgent: AccountStatusAgent,
        private val userAccountManager: UserAccountManager,
        private val d2dAgent: D2DAgent,
        private val regionsAgent: RegionsAgent,
        private val categoriesAgent: CategoriesAgent,
        private val mapAgent: MapAgent,
        private val descriptionPartFactory: DescriptionPartFactory,
        private val adRecommendationsAgent: AdRecommendationsAgent,
        private val adSuggesterAgent: AdSuggesterAgent,
        private val publicTransportAgent: PublicTransportAgent,
        private val trustAgent: TrustAgent,
        private val configValues: ConfigValues
) {

    /**
     * Every result handler reaches the view through a safe call, so results that arrive before it
     * is set or after clear() are dropped.
     */
    var view: AdDetailView? = null
    private var phoneDialogFlowView: PhoneDialogFlowView? = null
    private val disposables = CompositeDisposable()
    /**
     * Replaced as a whole by transformBody. Click handlers in renderBody flip isRevealed on its
     * entries, so reveal state lives here between renders.
     */
    internal var descriptionParts = mutableListOf<DescriptionType>()
    /**
     * Cached by getTrustProfile. Both stay 0 until a successful trust response, and also when that
     * response has no reputation or feedback.
     */
    var userScore: Double = 0.0
    var userRatingCount: Int = 0

    //Delivery
    var deliveryInfo: List<DeliveryOptionModel> = emptyList()

    /**
     * Signed-out users get callback.error() at once, with no network call. When signed in, a
     * successful response calls success(), HTTP 400 calls validate(), and any other code or a
     * stream error calls error().
     */
    fun checkPhones(phones: String?, callback: CheckPhoneCallback) {
        if (userAccountManager.isSignedIn) {
            val disposable = phoneValidationAgent.checkPhones(phones)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { response ->
                                when {
                                    response.isSuccessful -> callback.success()
                                    response.code() == 400 -> callback.validate()
                                    else -> callback.error()
                                }
                            },
                            {
                                callback.error()
                            }
                    )
            disposables.add(disposable)
        } else {
            callback.error()
        }
    }

    /**
     * A null activity does nothing, which leaves phoneDialogFlowView null, so
     * showPhoneNumberDialog and startListening become no-ops. The activity is held through a
     * WeakReference, so this reference alone does not keep it from being collected.
     */
    fun initPhoneDialogFlow(activity: Activity?) {
        activity?.let {
            phoneDialogFlowView = PhoneDialogFlowView(WeakReference(it))
            phoneDialogFlowView?.setPhoneValidationAgent(phoneValidationAgent)
        }
    }

    fun getCategoryTreeById(categoryId: Int?) = categoriesAgent.getCategoryTreeForPulse(categoryId)

    /**
     * Takes the first region the lookup returns for the zip code. The result is null when the
     * lookup gives null or an empty list.
     */
    fun getRegionNameByZipCode(zipCode: Int?) = regionsAgent.getRegionNameByZipCode(zipCode)?.firstOrNull()?.regionName

    fun isAnimalCategory(categoryId: Int?) = categoriesAgent.isAnimalCategory(categoryId)

    fun showPhoneNumberDialog() {
        phoneDialogFlowView?.showPhoneNumberDialog()
    }

    fun startListening() {
        phoneDialogFlowView?.startListening()
    }

    /**
     * A successful state passes isOnline to the view. A failed state and a stream error both go to
     * the error handler. Any other state type is ignored.
     */
    fun fetchAccountStatus(accountId: String?) {
        val disposable = accountStatusAgent.getSingleAccountStatus(accountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { accountStatusState ->
                            if (accountStatusState is SuccessfulAccountStatusState) {
                                view?.handleSingleAccountStatusResponse(accountStatusState.isOnline)
                            } else if (accountStatusState is FailedAccountStatusState) {
                                view?.handleSingleAccountStatusError()
                            }
                        },
                        { view?.handleSingleAccountStatusError() }
                )
        disposables.add(disposable)
    }

    /**
     * A stream error is mapped to D2DNotAvailableState, so the view gets a state on both success
     * and error.
     */
    fun checkD2D(adId: Long) {
        val disposable = d2dAgent.checkD2D(adId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { state -> view?.handleD2DCheckResponse(state) },
                        { view?.handleD2DCheckResponse(D2DNotAvailableState) }
                )
        disposables.add(disposable)
    }

    /**
     * The list is stored in deliveryInfo before the view is told anything, and a stream error
     * resets it to empty. Which button text is used depends on the providers in the list.
     */
    fun getDeliveryInfo(adId: Long) {
        val disposable = d2dAgent.getDeliveryInfo(adId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { list ->
                            deliveryInfo = list
                            when {
                                // Must come first, because all{} is true on an empty list, and
                                // first() below would throw on it.
                                list.isEmpty() -> {
                                    view?.handleDeliveryNotAvailable()
                                }
                                // A list made only of foxpost options shows the first entry's
                                // price, not the cheapest.
                                list.all { it.provider == "foxpost" } -> {
                                    view?.handleDeliveryAvailable(R.string.buyer_d2d_button_delivery_at, list.first().price)
                                }
                                list.all { it.provider == "gls" } -> {
                                    view?.handleDeliveryAvailable(R.string.buyer_d2d_button_home_delivery, list.first().price)
                                }
                                // Mixed lists land here. For example, [foxpost 990, gls 1490]
                                // fails both all{} checks and shows "delivery from" with 990. The
                                // minimum is taken over every entry, including other providers.
                                list.any { it.provider == "foxpost" || it.provider == "gls" } -> {
                                    // An entry replaces the running result only when it is
                                    // strictly cheaper, so on equal prices the earlier entry wins.
                                    val cheapest = list.reduce { acc, deliveryOptionModel -> if (acc.price > deliveryOptionModel.price) deliveryOptionModel else acc }
                                    view?.handleDeliveryAvailable(R.string.buyer_d2d_button_delivery_from, cheapest.price)
                                }
                                else -> {
                                    // Reached only when no entry is foxpost or gls.
                                    view?.handleDeliveryNotAvailable()
                                }
                            }
                        },
                        {
                            deliveryInfo = emptyList()
                            view?.handleDeliveryNotAvailable()
                        }
                )
        disposables.add(disposable)
    }

    /**
     * Ads with a non-empty shopListId use the recommendations agent, and all others use the
     * suggester. Failures from either path go to handleFailedAdRecommendations.
     */
    fun getAdRecommendations(ad: ViewApiResponseModel) {
        if (!ad.shopListId.isNullOrEmpty()) {
            val disposable = adRecommendationsAgent.fetchAdRecommendations(ad)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { state ->
                                if (state is SuccessfulAdRecommendationsList) {
                                    view?.handleSuccessfulAdRecommendations(state.list, state.titleId)
                                } else if (state is FailedAdRecommendationsList) {
                                    view?.handleFailedAdRecommendations()
                                }
                            },
                            { view?.handleFailedAdRecommendations() }
                    )
            disposables.add(disposable)
        } else {
            val disposable = adSuggesterAgent.fetchAdSuggestions(ad)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { state ->
                                if (state is SuccessfulAdSuggestions) {
                                    view?.handleSuccessfulAdSuggestions(state.adListWithSource, state.titleId)
                                } else if (state is FailedAdSuggestions) {
                                    view?.handleFailedAdRecommendations()
                                }
                            },
                            { view?.handleFailedAdRecommendations() }
                    )
            disposables.add(disposable)
        }
    }

    fun getAdverticumTargetCategoryIdById(categoryId: Int?) = categoriesAgent.getAdverticumTargetCategoryId(categoryId)

    /**
     * Builds a new part list from the factory, which drops any earlier reveal state, and then
     * renders it at once.
     */
    fun transformBody(body: String, linkColor: Int, emailReplacementText: String, linkReplacementText: String, phoneReplacementText: String, onContactClicked: (DescriptionType) -> Unit) {
        descriptionParts = descriptionPartFactory.generate(body, emailReplacementText, linkReplacementText, phoneReplacementText).toMutableList()
        renderBody(linkColor, onContactClicked)
    }

    /**
     * Rebuilds the whole body text from descriptionParts on every call and hands it to the view. A
     * click on a placeholder calls this again, so the text is replaced rather than patched.
     */
    internal fun renderBody(linkColor: Int, onContactClicked: (DescriptionType) -> Unit) {
        val spannableStringBuilder = SpannableStringBuilder()

        descriptionParts.forEach {
            if (it !is PlainDescriptionPart) {
                val spannable =
                        if (it.isRevealed) {
                            SpannableStringBuilder(it.text)
                        } else {
                            SpannableStringBuilder(it.placeholder).apply {
                                setSpan(
                                        clickableSpan(linkColor) {
                                            // The caller is notified before the part is marked
                                            // revealed and the text is redrawn.
                                            onContactClicked(it)
                                            // Matches by identity in the current list. If
                                            // transformBody has replaced the list since this span
                                            // was made, nothing matches and nothing is marked,
                                            // though the body is still redrawn.
                                            descriptionParts.firstOrNull { description -> it === description }?.isRevealed = true
                                            renderBody(linkColor, onContactClicked)
                                        },
                                        0,
                                        it.placeholder.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                // Every contact part is bold, whether it shows the placeholder or the revealed
                // text.
                spannable.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        spannable.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableStringBuilder.append(spannable)
            } else {
                // Html.fromHtml collapses leading whitespace, so a leading space is appended
                // separately to keep this part apart from the one before it.
                if (it.text.startsWith(" ")) {
                    spannableStringBuilder.append(" ")
                }
                spannableStringBuilder.append(Html.fromHtml(it.text))
            }
        }
        view?.setBodyText(spannableStringBuilder)
    }

    /**
     * A link-colored span with no underline, whose click runs the given action.
     */
    private fun clickableSpan(@ColorInt linkColor: Int, action: () -> Unit) = object : ClickableSpan() {
        override fun onClick(view: View) {
            action()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = linkColor
        }
    }

    /**
     * Geocoding needs both city and region. If either is missing, only a Crashlytics log with the
     * ad id, or "unknown", is written. On success the map also gets the street parameter, which
     * may be null.
     */
    fun fetchLocationCoordinates(ad: ViewApiResponseModel) {
        if (ad.city != null && ad.regionName != null) {
            disposables.add(
                    mapAgent.getCoordinates(getAdLocationParts(ad))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    {
                                        if (it is SuccessfulLocationState) {
                                            view?.setMap(it.coordinates, getAdParam(ad, PARAMETER_STREET))
                                        } else if (it is FailedLocationState) {
                                            Timber.d("Geocoding returned no results.")
                                        }
                                    },
                                    {
                                        Timber.d("Geocoding failed. ${it.message}")
                                    }
                            )
            )
        } else {
            // Geocoding with no results and geocoding errors are only logged at debug level, so
            // the view gets no map and no error callback.
            FirebaseCrashlyticsUtil.log(AdDetailPresenter::class.java.name,
                    "AdDetails are not complete, region or city is missing. AdID=${ad.adId
                            ?: "unknown"}")
        }
    }

    /**
     * Parts go in this order: region, city, then street and zip code only if the ad has those
     * parameters. An ad with neither parameter yields a two-element list.
     */
    private fun getAdLocationParts(adDetails: ViewApiResponseModel): MutableList<String> {
        return ArrayList<String>().apply {
            add(adDetails.regionName)
            add(adDetails.city)
            getAdParam(adDetails, PARAMETER_STREET)?.let {
                add(it)
            }
            getAdParam(adDetails, PARAMETER_ZIPCODE)?.let {
                add(it)
            }
        }
    }

    /**
     * Returns the value of the first parameter whose id equals the key, or null when none matches.
     */
    private fun getAdParam(adDetails: ViewApiResponseModel, key: String): String? = adDetails.parameters.find { it.id == key }?.value
    /**
     * Runs only for ads that pass isPublicTransportPresentable. It searches around the ad's
     * coordinates and passes the same radius constant to onLoaded along with the groups. Failures
     * are only logged.
     */
    fun fetchPublicTransportLines(adDetails: ViewApiResponseModel, onLoaded: (radius: Int, list: List<PublicTransportGroup>) -> Unit) {
        if (isPublicTransportPresentable(adDetails)) {
            disposables += publicTransportAgent.getStations(adDetails.latitude, adDetails.longitude, PUBLIC_TRANSPORT_SEARCH_RADIUS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                if (it is SuccessfulPublicTransportState) {
                                    onLoaded(PUBLIC_TRANSPORT_SEARCH_RADIUS, it.groups)
                                } else if (it is FailedPublicTransportState) {
                                    Timber.d("Public transport call failed.")
                                }
                            },
                            {
                                Timber.d("Public transport call failed failed: ${it.message}")
                            }
                    )
        }
    }

    /**
     * Uses the global account manager from M, not the injected userAccountManager, together with
     * the ad subject.
     */
    fun getDeliveryAttemptedTrackType(ad: ViewApiResponseModel): PulseDeliveryAttemptedTrackType =
            PulseHelper.convertDeliveryAttemptedTrackType(M.getAccountManager().accountListId, ad.subject)

    fun getDeliveryButtonViewTrackType(ad: ViewApiResponseModel): PulseDeliveryButtonViewTrackType =
            PulseHelper.convertDeliveryButtonViewTrackType(M.getAccountManager().accountListId, ad.subject)

    /**
     * The fields are updated before onSuccess, so the callback and later readers see the same
     * values. A missing reputation or feedback yields 0.0 and 0, and any other state or error is
     * only logged.
     */
    fun getTrustProfile(userId: Long, onSuccess: (score: Double, raiting: Int) -> Unit) {
        disposables += trustAgent
                .getTrustUserProfile(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                { state ->
                    if (state is SuccessfulTrustProfileState) {
                        userScore = state.model.reputation?.feedback?.overallScore ?: 0.0
                        userRatingCount = state.model.reputation?.feedback?.receivedCount ?: 0
                        onSuccess(userScore, userRatingCount)
                    } else {
                        Timber.d("Failed to get Trust profile.")
                    }
                },
                {
                    Timber.d("Failed to get Trust profile.")
                }
        )
    }

    /**
     * Dropping view first makes any handler still queued a no-op. CompositeDisposable.clear()
     * disposes the current subscriptions but keeps the container usable, so later fetch calls can
     * still add to it.
     */
    fun clear() {
        view = null
        phoneDialogFlowView?.clear()
        phoneDialogFlowView = null
        disposables.clear()
    }

    /**
     * Runs clear() again when the object is finalized, so it does no harm after an explicit
     * clear().
     */
    protected fun finalize() {
        clear()
    }

    companion object {
        /**
         * Parameter ids looked up in the ad's parameter list by getAdParam.
         */
        private const val PARAMETER_STREET = "jfg_street"
        private const val PARAMETER_ZIPCODE = "zipcode"
        /**
         * Sent to the transport agent as the search radius and reported back to onLoaded.
         */
        private const val PUBLIC_TRANSPORT_SEARCH_RADIUS = 250
    }
}


/**
 * True only when the region is exactly "Budapest", categoryCode is within 1000..1999 inclusive,
 * and both coordinates are non-null and strictly positive. For example, category 1500 at 47.5,
 * 19.0 passes, while a longitude of 0 or a category of 2000 fails.
 */
fun isPublicTransportPresentable(model: ViewApiResponseModel): Boolean = with(model) {
    this.regionName == "Budapest" &&
            this.categoryCode in PUBLIC_TRANSPORT_MIN_CATEGORY..PUBLIC_TRANSPORT_MAX_CATEGORY &&
            this.latitude != null && this.latitude > 0 && this.longitude != null && this.longitude > 0
}

/**
 * Both bounds are inclusive, because the range operator .. is used in the check above.
 */
private const val PUBLIC_TRANSPORT_MIN_CATEGORY = 1000
private const val PUBLIC_TRANSPORT_MAX_CATEGORY = 1999
