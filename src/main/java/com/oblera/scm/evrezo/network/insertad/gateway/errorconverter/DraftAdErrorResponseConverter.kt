package com.oblera.scm.evrezo.network.insertad.gateway.errorconverter

import com.oblera.scm.evrezo.base.model.BaseResponseModel

import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

class DraftAdErrorResponseConverter(private val retrofit: Retrofit) : Converter<Response<*>, BaseResponseModel> {
    // Parses the error body of a failed response; null if there is none or it cannot be read
    override fun convert(response: Response<*>): BaseResponseModel? =
        try {
            // Looks up the body converter registered on this Retrofit instance, so error JSON is
            // parsed the same way as normal responses.
            val converter =
                retrofit.responseBodyConverter<BaseResponseModel>(
                    BaseResponseModel::class.java,
                    arrayOf<Annotation>(),
                )
            response.errorBody()?.let {
                converter.convert(it) as BaseResponseModel
            }
        } catch (e: Exception) {
            null
        }
}
