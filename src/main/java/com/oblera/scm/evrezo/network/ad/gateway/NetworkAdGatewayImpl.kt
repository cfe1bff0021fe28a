/*
 * Adapts the app's ad operations onto three remote API clients, turning domain requests and
 * results into network models and back through injected mappers. Read calls fetch from an API and
 * map each returned model, replacing missing lists, pager values or totals with empty lists or
 * zero. Insert and edit share one flow: map the request and account token to parameters, send
 * them, then build a success result with a pay flag from the response body, or pass the whole
 * response to the error mapper. Sending statistics checks the raw response status and throws on
 * failure. The class keeps no state beyond its injected collaborators.
 */
package com.oblera.scm.evrezo.network.ad.gateway

import app.ads3.Ad
import app.ads3.AdItem
import app.ads3.AdStatus
import app.ads3.DeleteReason
import app.ads3.UserAd
import app.ads3.UserAdListPage
import ad.NetworkAdGateway
import adlist.AdListPage
import ads2.GetAdsRequest as GetAdsGatewayRequest
import app.network.ApiException
import com.oblera.scm.evrezo.network.ad.model.NetworkSendAdListStatistics
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkAdToAdMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkCountableToCountableMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkDeleteReasonToDeleteReasonMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkUserAdToEditableAdMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkUserAdToUserAdMapper
import com.oblera.scm.evrezo.network.api.ApiClassified
import com.oblera.scm.evrezo.network.api.ApiV2
import com.oblera.scm.evrezo.network.api.ApiV3
import com.oblera.scm.evrezo.network.editad.model.mapper.EditAdParametersToNetworkEditAdParametersMapper
import com.oblera.scm.evrezo.network.insertad.model.mapper.InsertAdErrorMapper
import com.oblera.scm.evrezo.network.insertad.model.mapper.InsertAdParametersToNetworkInsertAdParametersMapper
import app.ad.model.AdEditRequest
import app.ad.model.EditAdResult as AdEditResponse
import app.ad.model.EditAdFailure
import app.ad.model.EditAdSuccess
import editad.UserAdForEdit
import ads.FailedInsertAd
import ads.InsertAdRequest
import ads.InsertAdResult
import ads.SuccessfulInsertAd
import java.util.UUID

class NetworkAdGatewayImpl(
    private val apiV2: ApiV2,
    private val apiClassified: ApiClassified,
    private val networkUserAdToUserAdMapper: NetworkUserAdToUserAdMapper,
    private val adMapper: NetworkAdToAdMapper,
    private val deleteReasonMapper: NetworkDeleteReasonToDeleteReasonMapper,
    private val apiV3: ApiV3,
    private val networkUserAdToEditableAdMapper: NetworkUserAdToEditableAdMapper,
    private val insertAdParametersMapper: InsertAdParametersToNetworkInsertAdParametersMapper,
    private val editAdParametersMapper: EditAdParametersToNetworkEditAdParametersMapper,
    private val insertAdErrorMapper: InsertAdErrorMapper,
    private val countableMapper: NetworkCountableToCountableMapper,
) : NetworkAdGateway {

    companion object {
        const val NO_PAYMENT_REQUIRED = "free"
    }

    /**
     * A null pay type and the NO_PAYMENT_REQUIRED value both give false; any other non-null string
     * gives true, so only an explicit non-free pay type means payment is due.
     */
    private fun String?.shouldPay(): Boolean = this != null && this != NO_PAYMENT_REQUIRED

    override suspend fun deleteAd(listId: Long, deleteReasonId: String) {
        apiV2.deleteAd(listId, deleteReasonId)
    }

    override suspend fun editAd(request: AdEditRequest, accountToken: String): AdEditResponse {
        val parameters = editAdParametersMapper.map(request, accountToken)
        val response = apiV2.editAd(parameters)

        with(response) {
            // Both conditions must hold, so a successful status that still carries an error body
            // counts as a failure. The body()!! below throws if a successful response has no body.
            if (raw().isSuccessful && errorBody() == null) {
                return body()!!.let {
                    EditAdSuccess(
                        itemId = it.adId,
                        postingCard = it.message,
                        shouldPay = it.payType.shouldPay(),
                    )
                }
            }
            // The error mapper gets the whole response, so it can read the status and error body
            // itself.
            return EditAdFailure(insertAdErrorMapper.map(response))
        }
    }

    override suspend fun getAd(listId: Long): Ad {
        // The same fixed second argument is sent on every call, and only the nested ad of the
        // response is mapped.
        return apiClassified.getAd(listId, "order").ad.run { adMapper.map(this) }
    }

    override suspend fun getAds(request: GetAdsGatewayRequest): AdListPage {
        // The page size is always 20. Because generic types are erased, the map cast is not
        // checked at runtime, so values of another type would only fail where they are read as
        // strings.
        val network = apiClassified.getAds(
            limit = 20,
            pivot = request.pivot,
            parameters = request.queryParameters as Map<String, String>,
        )
        val ads = network.ads?.map { networkAd -> adMapper.map(networkAd) } ?: emptyList()

        // A missing pager gives 0 for both currentPage and pageCount, and a missing searchTotal
        // gives 0. The pivot is passed through unchanged, whether or not it is null.
        return AdListPage(
            currentPage = network.pager?.currentPage ?: 0,
            // Each item gets a random id of its own.
            ads = ads.map { ad ->
                AdItem(UUID.randomUUID().toString(), ad)
            },
            pageCount = network.pager?.pageCount ?: 0,
            pivot = network.pivot,
            searchTotal = network.searchTotal ?: 0,
            countable = countableMapper.map(network.countable),
        )
    }

    override suspend fun getAdsByIds(listIds: List<Long>): List<Ad> {
        // Ids are sent as one comma-joined string, so [12, 34] becomes "12,34". A response with no
        // ads list gives an empty result.
        return apiV2.getAdsByIds(listIds = listIds.joinToString(",")).ads?.map {
            adMapper.map(
                it,
            )
        } ?: emptyList()
    }

    override suspend fun getDeleteReasons(): List<DeleteReason> {
        val list = apiV2.deleteReasons().reasons ?: emptyList()
        // Reasons the mapper returns null for are dropped rather than failing the whole list.
        return list.mapNotNull {
            deleteReasonMapper.map(networkModel = it)
        }
    }

    override suspend fun getPhoneNumberForAd(listId: Long): String {
        return apiV2.getAdPhone(listId).phoneNumber
    }

    override suspend fun getUserAdByAdId(adId: Long): UserAd {
        return networkUserAdToUserAdMapper.map(apiV2.getUserAd(adId = adId))
    }

    override suspend fun getUserAdByListId(listId: Long): UserAd {
        // This uses the same endpoint as the lookup by ad id, but selects the ad by list id
        // instead.
        return networkUserAdToUserAdMapper.map(apiV2.getUserAd(listId = listId))
    }

    override suspend fun getUserAdForEdit(adId: Long): UserAdForEdit {
        return apiV2.getUserAd(adId = adId).run {
            networkUserAdToEditableAdMapper.map(this)
        }
    }

    override suspend fun getUserAdsByStatus(page: Int, status: AdStatus): UserAdListPage {
        val userAdListPageNetwork =
            apiV2.getUserAdsByStatus(page = page, type = status.value)
        val ads =
            userAdListPageNetwork.ads?.map {
                // The requested status is passed with each ad, so every mapped ad takes the status
                // that was queried.
                networkUserAdToUserAdMapper.map(it, status)
            } ?: emptyList()

        // When the pager is missing, the last page is reported as 0.
        return UserAdListPage(
            ads,
            userAdListPageNetwork.pager?.lastPage ?: 0,
        )
    }

    override suspend fun insertAd(request: InsertAdRequest, accountToken: String): InsertAdResult {
        val parameters = insertAdParametersMapper.map(request, accountToken)
        val response = apiV2.insertAd(parameters)

        with(response) {
            // This is the same success test as in editAd: a successful raw status and no error
            // body, with the body assumed present.
            if (raw().isSuccessful && errorBody() == null) {
                return body()!!.let {
                    SuccessfulInsertAd(
                        adId = it.adId,
                        message = it.message,
                        shouldPay = it.payType.shouldPay(),
                    )
                }
            }
            return FailedInsertAd(insertAdErrorMapper.map(response))
        }
    }

    suspend fun sendAdListStatistics(listIds: List<String>) {
        val networkSendAdListStatistics = NetworkSendAdListStatistics(listIds = listIds)
        // The lambda given to check throws ApiException itself, so a failed status raises
        // ApiException carrying the raw response message, not IllegalStateException.
        apiV3.sendAdListStatistics(body = networkSendAdListStatistics).let { apiResponse ->
            check(apiResponse.raw().isSuccessful) { throw ApiException(apiResponse.raw().message) }
        }
    }
}
