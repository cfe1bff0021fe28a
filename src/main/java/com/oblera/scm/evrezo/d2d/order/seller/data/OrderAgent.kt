/*
 * Sends an order through OrderRemoteDataSource and turns the HTTP response into an OrderResult.
 * The parameter map goes to the data source, whose Single response is mapped to Success or handed
 * to the error converter.
 */
package com.oblera.scm.evrezo.d2d.order.seller.data

import com.oblera.scm.evrezo.base.model.BaseResponseModel
import com.oblera.scm.evrezo.utils.ErrorResponseConverter as ErrorConverter
import io.reactivex.Single
import retrofit2.Response

internal class OrderAgent(
    private val remoteDataSource: OrderRemoteDataSource,
    private val errorConverter: ErrorConverter
) {

    fun sendOrderRequest(parameterMap: MutableMap<String, Any>): Single<OrderResult> {
        return remoteDataSource.sendOrderRequest(parameterMap).map { mapResponseToState(it) }
    }

    /**
     * Only status 200 counts as success; any other code, even 201, goes to handleError.
     */
    private fun mapResponseToState(response: Response<BaseResponseModel?>): OrderResult =
        when (response.code()) {
            200 -> OrderResult.Success
            else -> handleError(response)
        }

    private fun handleError(response: Response<BaseResponseModel?>): OrderResult {
        val result: OrderResult
        val errors = errorConverter.convert(response)
        val message = errorConverter.getErrorMessage(errors)
        // Field errors in the body give InputError; a null conversion or no field errors give
        // CurrentlyNotAvailable.
        if (errors?.errors != null) {
            result = OrderResult.InputError(message)
        } else {
            result = OrderResult.CurrentlyNotAvailable(message)
        }
        return result
    }

    sealed class OrderResult(val message: String? = null) {
        object Success : OrderResult()

        class InputError(message: String?): OrderResult(message)
        class CurrentlyNotAvailable(message: String?): OrderResult(message)
    }

}
