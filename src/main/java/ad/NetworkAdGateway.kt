/*
 * Suspending backend calls for ads: listing pages, single ads and their phone numbers, the
 * account's own ads by status or id, and inserting, editing and deleting ads.
 */
package ad

import ads.InsertAdRequest
import ads.InsertAdResult
import ads2.GetAdsRequest
import adlist.AdListPage
import app.ad.model.AdEditRequest
import app.ad.model.EditAdResult
import app.ads3.Ad
import app.ads3.AdStatus
import app.ads3.DeleteReason
import app.ads3.UserAd
import app.ads3.UserAdListPage
import editad.UserAdForEdit

/**
 * The ads of the backend: listing and single ads, the account's own ads, insert, edit and delete.
 * `NetworkAdGatewayImpl` is the network one.
 */
interface NetworkAdGateway {
    suspend fun deleteAd(listId: Long, deleteReasonId: String)

    /**
     * Edit and insert are the only calls here that take an account token as an argument.
     */
    suspend fun editAd(request: AdEditRequest, accountToken: String): EditAdResult

    suspend fun getAd(listId: Long): Ad

    suspend fun getAds(request: GetAdsRequest): AdListPage

    suspend fun getAdsByIds(listIds: List<Long>): List<Ad>

    suspend fun getDeleteReasons(): List<DeleteReason>

    suspend fun getPhoneNumberForAd(listId: Long): String

    suspend fun getUserAdByAdId(adId: Long): UserAd

    /**
     * The account's own ads are looked up by either ad id or list id.
     */
    suspend fun getUserAdByListId(listId: Long): UserAd

    suspend fun getUserAdForEdit(adId: Long): UserAdForEdit

    suspend fun getUserAdsByStatus(page: Int, status: AdStatus): UserAdListPage

    suspend fun insertAd(request: InsertAdRequest, accountToken: String): InsertAdResult
}
