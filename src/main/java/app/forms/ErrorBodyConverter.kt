/*
 * Decodes the error body of a failed Retrofit response into a BaseResponseModel, using whatever
 * converter the Retrofit instance has registered for that type, and reduces it to a list of
 * ErrorModel. parseErrors and convert both go through parseErrorBody, and the companion picks a
 * single message from a model.
 */
package app.forms

import com.oblera.scm.evrezo.base.model.BaseResponseModel
import com.oblera.scm.evrezo.base.model.ErrorModel
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

class ErrorBodyConverter(val retrofit: Retrofit) : Converter<Response<*>, BaseResponseModel> {
    /**
     * Returns an empty list when nothing could be parsed, and the model's own errors list when it
     * has one, even an empty one. Otherwise it returns one ErrorModel, whose message may be null.
     */
    fun parseErrors(response: Response<*>): List<ErrorModel> {
        val responseModel = parseErrorBody(response)

        return if (responseModel != null) {
            val errors = responseModel.errors
            if (errors == null) {
                listOf(
                    ErrorModel(
                        extractErrorMessage(responseModel)
                    )
                )
            } else {
                errors
            }
        } else {
            emptyList()
        }
    }

    fun parseErrorBody(value: Response<*>): BaseResponseModel? {
        // The converter is looked up again on every call; a missing error body or any exception
        // while converting yields null.
        try {
            val converter = retrofit.responseBodyConverter<BaseResponseModel>(
                BaseResponseModel::class.java,
                arrayOfNulls<Annotation>(0)
            )
            val body = value.errorBody()
            if (body != null) {
                return converter.convert(body)
            }
        } catch (e: Exception) {
        }
        return null
    }

    override fun convert(value: Response<*>): BaseResponseModel? {
        return parseErrorBody(value)
    }

    companion object {
        /**
         * Picks the first error's message, then message, then errorMessage; e.g. an empty errors
         * list with message "Bad" returns "Bad".
         */
        @JvmStatic
        fun extractErrorMessage(responseModel: BaseResponseModel?): String? {
            return if (responseModel != null) {
                if (responseModel.errors?.firstOrNull()?.message != null) {
                    responseModel.errors.first().message
                } else if (responseModel.message != null) {
                    responseModel.message
                } else if (responseModel.errorMessage != null) {
                    responseModel.errorMessage
                } else {
                    null
                }
            } else {
                null
            }
        }
    }
}
