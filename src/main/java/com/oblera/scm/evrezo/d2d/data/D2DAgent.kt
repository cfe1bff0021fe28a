package com.oblera.scm.evrezo.d2d.data

import com.oblera.scm.evrezo.base.model.BaseResponseModel
import com.oblera.scm.evrezo.d2d.config.data.box.FunctionAdapter
import com.oblera.scm.evrezo.d2d.data.models.D2DCheckResponseModel
import com.oblera.scm.evrezo.d2d.data.models.D2DHashCheckResponseModel
import com.oblera.scm.evrezo.d2d.data.models.DeliveryOptionModel
import com.oblera.scm.evrezo.network.body
import com.oblera.scm.evrezo.network.raw
import com.oblera.scm.evrezo.utils.ErrorResponseConverter
import java.net.HttpURLConnection
import retrofit2.Response as HttpResponse
import operators.MapOperator
import io.reactivex.Single as AsyncSource

/**
 * Maps each raw HttpResponse from D2DDataSource to one sealed state, so callers never inspect
 * status codes themselves.
 */
class D2DAgent(
    private val dataSource: D2DDataSource,
    private val errorResponseConverter: ErrorResponseConverter,
) {
    fun checkD2D(id: Long): AsyncSource<D2DCheckState> {
        return MapOperator(
            dataSource.d2dCheck(id),
            FunctionAdapter(
                1,
                { result: HttpResponse<D2DCheckResponseModel> ->
                    when (result.raw.code) {
                        // Only an exact 200 is considered; every other status, including other 2xx
                        // codes, reports not available.
                        HttpURLConnection.HTTP_OK -> {
                            val model = result.body

                            when {
                                // A missing body or isAvailable() returning false also gives
                                // D2DNotAvailableState, so callers cannot tell an error apart from
                                // "not offered".
                                model != null && model.isAvailable -> {
                                    // A missing promotionId becomes an empty string, so the state
                                    // never holds null.
                                    D2DAvailableState(
                                        price = model.deliveryPrice,
                                        promotionId = model.promotionId.orEmpty(),
                                    )
                                }

                                else -> D2DNotAvailableState
                            }
                        }

                        else -> D2DNotAvailableState
                    }
                }
            ),
            1,
        )
    }

    /** The ad's delivery options (the ad page's delivery button); an error status fails the source. */
    fun getDeliveryInfo(id: Long): AsyncSource<List<DeliveryOptionModel>> {
        return dataSource.getDeliveryInfo(id).map { it.deliveryOptions }
    }

    fun checkUser(hash: String): AsyncSource<D2DBuyerUserCheckState> {
        return MapOperator(
            dataSource.checkUser(hash),
            FunctionAdapter(
                5,
                { sessionInfoResponse: HttpResponse<D2DHashCheckResponseModel> ->
                    val responseModel = sessionInfoResponse.body
                    // Two failure kinds: 200 with a missing body or a different user gives
                    // FailedUserCheckState; any other status gives InvalidHashUserCheckState.
                    when (sessionInfoResponse.raw.code) {
                        HttpURLConnection.HTTP_OK -> {
                            if (responseModel != null && responseModel.isSameUser) {
                                SuccessfulUserCheckState
                            } else {
                                val error = errorResponseConverter.convert(sessionInfoResponse)
                                FailedUserCheckState(errorResponseConverter.getErrorMessage(error))
                            }
                        }

                        else -> {
                            val error = errorResponseConverter.convert(sessionInfoResponse)
                            InvalidHashUserCheckState(errorResponseConverter.getErrorMessage(error))
                        }
                    }
                }
            ),
            1,
        )
    }

    fun sendBuyerD2DRequest(parameters: Map<String, Any>): AsyncSource<BuyerD2DRequestState> {
        return MapOperator(
            dataSource.sendBuyerD2DRequest(parameters),
            FunctionAdapter(
                3,
                { result: HttpResponse<BaseResponseModel> ->
                    when (result.raw.code) {
                        // Only exactly 200 counts as success; for example, 201 or 204 would
                        // produce FailedBuyerD2DRequestState.
                        HttpURLConnection.HTTP_OK -> SuccessfulBuyerD2DRequestState
                        else -> {
                            val error = errorResponseConverter.convert(result)
                            FailedBuyerD2DRequestState(errorResponseConverter.getErrorMessage(error))
                        }
                    }
                }
            ),
            1,
        )
    }

    fun sendRequestAccepted(parameters: Map<String, Any>): AsyncSource<RequestAcceptedState> {
        return MapOperator(
            dataSource.sendRequestAccepted(parameters),
            FunctionAdapter(
                4,
                { result: HttpResponse<BaseResponseModel> ->
                    when {
                        // Unlike the other calls here, any status that raw.isSuccessful() accepts
                        // counts as success, not only 200.
                        result.raw.isSuccessful -> SuccessfulRequestAcceptedState
                        else -> {
                            // Only the first error's code is examined. If it matches the DAC7
                            // constant, the dedicated state is returned without a message. The
                            // error body can be read once, so it is converted once.
                            val error = errorResponseConverter.convert(result)
                            when (error.errors?.firstOrNull()?.code) {
                                ERROR_CODE_DAC7_DECLARATION_REQUIRED ->
                                    Dac7DeclarationRequiredRequestAcceptedState

                                else -> {
                                    FailedRequestAcceptedState(errorResponseConverter.getErrorMessage(error))
                                }
                            }
                        }
                    }
                }
            ),
            1,
        )
    }

    /**
     * The Boolean goes to the backend as 1 for disabled and 0 for enabled.
     */
    fun updateBuyerD2DDisabledParameter(isDisabled: Boolean): AsyncSource<D2DBuyerDisabledParameterState> {
        return MapOperator(
            dataSource.updateBuyerD2DDisabledParameter(if (isDisabled) 1 else 0),
            FunctionAdapter(
                2,
                { result: HttpResponse<BaseResponseModel> ->
                    when (result.raw.code) {
                        HttpURLConnection.HTTP_OK -> SuccessfulBuyerDisabledParameterState
                        else -> {
                            val error = errorResponseConverter.convert(result)
                            FailedBuyerDisabledParameterState(errorResponseConverter.getErrorMessage(error))
                        }
                    }
                }
            ),
            1,
        )
    }

    /** The buyer's delivery orders (the older tracking list); any status but 200 fails with the server's message. */
    fun getOrders(): AsyncSource<D2DOrdersState> {
        return dataSource.getOrders().map { result ->
            if (result.raw.code == HttpURLConnection.HTTP_OK) {
                SuccessfulD2DOrdersState(result.body?.items)
            } else {
                FailedOrdersState(errorResponseConverter.getErrorMessage(errorResponseConverter.convert(result)))
            }
        }
    }

    /** The delivery requests on the seller's ads (the older tracking list). */
    fun getRequests(): AsyncSource<D2DRequestsState> {
        return dataSource.getRequests().map { result ->
            if (result.raw.code == HttpURLConnection.HTTP_OK) {
                SuccessfulD2DRequestsState(result.body?.items)
            } else {
                FailedRequestsState(errorResponseConverter.getErrorMessage(errorResponseConverter.convert(result)))
            }
        }
    }

    /** The delivery requests buyers made on the seller's ad [listId] (the older my-ad page asks for their carrier). */
    fun getRequestsList(listId: Long): AsyncSource<D2DRequestsState> {
        return getRequests().map { state ->
            if (state is SuccessfulD2DRequestsState) {
                SuccessfulD2DRequestsState(state.items?.filter { it.listId == listId.toString() })
            } else {
                state
            }
        }
    }

    /** The seller refuses the waiting delivery request of the ad [listId]. */
    fun refuseBuyerD2DRequest(listId: Long): AsyncSource<D2DBuyerRefuseState> = refuse(listId, 0)

    /** The seller refuses every buyer's delivery request of the ad [listId]. */
    fun refuseAllBuyerD2DRequest(listId: Long): AsyncSource<D2DBuyerRefuseState> = refuse(listId, 1)

    private fun refuse(listId: Long, all: Int): AsyncSource<D2DBuyerRefuseState> {
        return dataSource.refuseBuyerD2DRequest(listId, all).map { result ->
            if (result.raw.code == HttpURLConnection.HTTP_OK) {
                SuccessfulRefuseState
            } else {
                FailedRefuseState(errorResponseConverter.getErrorMessage(errorResponseConverter.convert(result)))
            }
        }
    }

    companion object {
        /**
         * Matched against the first error code returned by sendRequestAccepted.
         */
        private const val ERROR_CODE_DAC7_DECLARATION_REQUIRED = "ERROR_DAC7_DECLARATION_NEEDED"
    }
}
