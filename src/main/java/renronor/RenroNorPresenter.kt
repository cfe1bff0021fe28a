/*
 * Holds the loaded ad for the ad detail contact box and sends contact events for it. A click on
 * the contact button runs ContactActionHandler with the login state, and that handler calls back
 * into trackContactEvent and reads ad, analyticsSink and the view in a. trackContactEvent builds a
 * property map from the ad, maps it with the ad's category lookup on io threads, and passes the
 * result with the event name to a dispatcher. The subscription is added to the composite
 * disposable in b.
 */
package renronor

import app.account4.AccountProvider
import app.savedsearch4.MultiCallback as RxFunctionAdapter
import app.ads3.Ad
import app.analytics4.BrazeAnalytics
import app.analytics4.CategoryTreeMapper
import app.login.DispatchingCallback
import app.category5.CategoryPathCollector
import com.google.android.gms.internal.ads.kx_2
import app.ads3.ContactInfo as ContactDetails
import delivery2.BoxStatus
import app.chat.handlers.LambdaDispatcher
import io.reactivex.rxjava3.core.Scheduler as DialogOwner
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import offers.OffersDao
import requests.AdRequest
import app.analytics3.EventTracker
import app.analytics3.EventTracker as KeywordComposables

class RenroNorPresenter(
    val accountProvider: AccountProvider,
    val brazeManager: BrazeAnalytics,
    private val eventLogger: KeywordComposables,
    private val ioScheduler: DialogOwner,
    val contactOptionsMapper: OffersDao,
    val analyticsSink: EventTracker,
) : kx_2(6, false) {

    var contactDetails: ContactDetails? = null

    /** Told whether the contact box shows, as the ad page binds the loaded ad (LambdaDispatcher kind 8). */
    var onVisibilityChanged: ((Boolean) -> Any?)? = null

    /**
     * Must be set before onContactButtonClicked or trackContactEvent runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ad: Ad

    /** The contact button: a signed-in user gets the ad's contact options, anyone else signs in first. */
    fun onContactButtonClicked() {
        ContactActionHandler(this, 0).invoke(accountProvider.isLoggedIn())
    }

    fun trackContactEvent(contactType: String, adData: Ad) {
        val brazeData = LinkedHashMap<String, Any?>().apply {
            val images = adData.images
            put("location", adData.region.name)
            put("item_price", adData.price.value)
            put("title", adData.subject)
            // list_id is put only when the ad has one, so the key can be missing from the map.
            adData.listId?.toLong()?.let { listId -> put("list_id", listId) }
            // This is true unless the is_free attribute's value is "on"; a missing attribute gives
            // null, which is not "on", so it is also true.
            put("price_available", adData.findAttribute("is_free", true)?.value != "on")
            put("has_feature_urgent", adData.urgentBadge?.label != null)
            put("has_feature_multi_region", adData.multiRegionBadge != null)
            // main_photo_url comes from the first image, and an ad with no images leaves the key
            // out while number_of_photos is 0.
            images.firstOrNull()?.let { put("main_photo_url", it.url) }
            put("number_of_photos", images.size)
            put("ad_type", if (adData.companyAd) "pro" else "pri")
            put("d2d_active", adData.boxStatus == BoxStatus.ACTIVE)
        }
        val categoryId = adData.category.id
        (b as CompositeDisposable).add(
            (brazeManager.userProfile.target as CategoryPathCollector).single(
                AdRequest(categoryId.toInt())
            ).map(RxFunctionAdapter(14, CategoryTreeMapper(brazeData)))
                .onErrorReturnItem(brazeData)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(DispatchingCallback(29, LambdaDispatcher(15, this, contactType)))
        )
    }
}
