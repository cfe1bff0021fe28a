/*
 * Fetches delivery boxes through DeliveryBoxesDataSource and turns each Retrofit response into a
 * DeliveryBoxesState. A successful response with a body becomes SuccessfulBoxesState, and every
 * other outcome becomes FailedBoxesState. The error body is parsed through ErrorResponseConverter
 * only for failures outside 5xx.
 */
package com.oblera.scm.evrezo.d2d.config.data.box

import retrofit2.Response

import com.oblera.scm.evrezo.utils.ErrorResponseConverter

import io.reactivex.Single

class DeliveryBoxesAgent(
    private val deliveryBoxesDataSource: DeliveryBoxesDataSource,
    private val errorResponseConverter: ErrorResponseConverter
) {

    /**
     * Converts the error body to a base response model, then extracts its message for the failed
     * state.
     */
    private fun getErrorState(
        response: Response<BoxResponseModel>,
    ): FailedBoxesState {
        val baseResponseModel = errorResponseConverter.convert(response)
        val errorModelConverter = errorResponseConverter.getErrorMessage(baseResponseModel)
        return FailedBoxesState(errorModelConverter)
    }

    fun getDeliveryBoxes(
        categoryCode: Int,
        boxType: Int? = null,
        zipCode: Int? = null,
        width: Int? = null,
        length: Int? = null,
        height: Int? = null
    ): Single<DeliveryBoxesState> {
        val deliveryBoxes = deliveryBoxesDataSource.getDeliveryBoxes(categoryCode, boxType, zipCode, width, length, height)
        // Maps every API response to the matching boxes state
        return deliveryBoxes.map { response: Response<BoxResponseModel> ->
            when {
                response.isSuccessful -> {
                    // A 2xx reply with an empty body still yields a failed state with no message.
                    response.body()?.let { boxResponse ->
                        SuccessfulBoxesState(boxResponse)
                    } ?: FailedBoxesState()
                }

                // Server errors carry no usable error body
                response.code() in 500..599 -> {
                    FailedBoxesState()
                }

                else -> {
                    // Any other code reaches here, for example 404 or a 3xx, and its error body is
                    // parsed into a message.
                    getErrorState(response)
                }
            }
        }
    }
}
