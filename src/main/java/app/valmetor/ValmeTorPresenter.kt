/*
 * Loads a user's ads page by page for one status, and the local basket, and keeps the growing list
 * that the callback renders. setStatus must be called before refreshItems or loadBuyerRequests,
 * because status is lateinit and reading it earlier throws. refreshItems resets to page 1, clears
 * the list, may add the shops banner and fetches the first page; each later loadBuyerRequests
 * fetches the current pageNumber, which the callback advances. Subscriptions go into the inherited
 * disposables, run on the io scheduler and deliver on the main thread.
 */
package app.valmetor

import app.account4.AccountProvider
import app.ad.extras.MyAdsFragment
import app.ads3.AdStatus
import app.ads3.ShopsUnavailableInfo
import app.basket.GetBasketRequest
import app.dispatch5.PreferencesManager
import ads2.GetUserAdsByStatusRequest
import account3.AccountType
import basket2.BasketSource
import basket.usecase.GetBasketUseCase
import com.google.android.gms.internal.ads.kx_2
import io.AdApiService
import io.GetUserAdsUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ValmeTorPresenter(
    private val valmeTorRepository: GetBasketUseCase,
    private val useCase: GetUserAdsUseCase,
    val scheduler: AdApiService,
    val accountProvider: AccountProvider,
    val preferencesManager: PreferencesManager
) : kx_2(6, false) {

    /**
     * This is the 1-based page requested next, and ValmeTorCallback increments it after each page
     * arrives.
     */
    private var pageNumber = 1
    /**
     * This holds the total page count from the last response.
     */
    private var nextPage = 1
    /**
     * The list mixes banner objects and UserAd entries, and the callback changes it directly
     * through getItems.
     */
    private val items = arrayListOf<Any>()
    private lateinit var status: AdStatus

    fun getPageNumber() = pageNumber
    fun getNextPage() = nextPage
    fun getItems() = items
    fun getStatus() = status
    fun setPageNumber(number: Int) {
        pageNumber = number
    }
    fun setNextPage(page: Int) {
        nextPage = page
    }
    fun setStatus(adStatus: AdStatus) {
        status = adStatus
    }

    fun refreshItems() {
        pageNumber = 1
        items.clear()

        // The banner is added only for ACTIVE status and company accounts whose last close is more
        // than 7 days old.
        if (status == AdStatus.ACTIVE) {
            accountProvider.fetchAccount()?.apply {
                if (accountType == AccountType.COMPANY && !isUnavailableFeatureInfoAlreadyClosed()) {
                    items.add(ShopsUnavailableInfo)
                }
            }
        }
        loadBuyerRequests()
    }

    /**
     * Missing from the first commit (the shops banner's close calls it): the banner stays closed
     * for 7 days from now, and the list is reloaded without it.
     */
    fun disableShopItem() {
        preferencesManager.preferences.edit()
            // Inferred from its callers: the close time the week-long check below reads.
            .putLong(SHOPS_UNAVAILABLE_FEATURE_INFO_CLOSED_TIME, System.currentTimeMillis()).apply()
        refreshItems()
    }

    private fun isUnavailableFeatureInfoAlreadyClosed(): Boolean {
        val cachedClosedTime = preferencesManager.preferences.getLong(SHOPS_UNAVAILABLE_FEATURE_INFO_CLOSED_TIME, 0L)
        // If the banner was closed 3 days ago, now minus 7 days is earlier than the stored time,
        // so this returns true and the banner stays hidden; after 8 days it returns false. The
        // default of 0 means a banner never closed always shows.
        return System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7) <= cachedClosedTime
    }


    fun loadBuyerRequests() {
        (a as MyAdsFragment?)?.setRefreshing(true)
        // The spinner turned on above is turned off by the callback on both success (type 5) and
        // error (type 1).
        disposables.add(
            useCase.single(
                GetUserAdsByStatusRequest(
                    pageNumber,
                    status
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ValmeTorCallback(this, 5),
                    ValmeTorCallback(this, 1)
                )
        )
    }

    fun loadLocalData() {
        // The basket is read from the local source only, and types 3 and 4 set the add button's
        // visibility from the result.
        disposables.add(
            valmeTorRepository.single(
                GetBasketRequest(
                    BasketSource.LOCAL
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ValmeTorCallback(this, 3),
                    ValmeTorCallback(this, 4)
                )
        )
    }

    companion object {
        private const val SHOPS_UNAVAILABLE_FEATURE_INFO_CLOSED_TIME = "SHOPS_UNAVAILABLE_FEATURE_INFO_CLOSED_TIME"
    }
}
