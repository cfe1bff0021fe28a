/*
 * Decodes a failed Retrofit response's error body into BaseResponseModel with the Retrofit
 * instance's registered body converter, then picks a message or checks for nested errors.
 */
package com.oblera.scm.evrezo.utils

import com.oblera.scm.evrezo.base.model.BaseResponseModel

import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

class ErrorResponseConverter(private val retrofit: Retrofit) :
    Converter<Response<*>, BaseResponseModel> {

    override fun convert(value: Response<*>): BaseResponseModel {
        return retrofit.responseBodyConverter<BaseResponseModel>(
            BaseResponseModel::class.java,
            arrayOf<Annotation>()
        ).convert(value.errorBody()!!)!!
    }

    fun getErrorMessage(baseResponseModel: BaseResponseModel): String {
        // Preference order is the first nested error's message, then message, then errorMessage,
        // then an empty string.
        val errorMessage =
            if (baseResponseModel.errors?.firstOrNull()?.message != null)
                baseResponseModel.errors.first().message
            else baseResponseModel.message
                ?: baseResponseModel.errorMessage ?: ""

        return errorMessage
    }

    /**
     * True even for an empty errors list.
     */
    fun isNestedError(baseResponseModel: BaseResponseModel) =
        (baseResponseModel.errors != null)
}
