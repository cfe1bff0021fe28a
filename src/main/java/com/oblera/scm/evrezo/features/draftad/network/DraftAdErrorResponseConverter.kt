/*
 * Turns a failed Retrofit response into a DraftAdErrorResponseModel by parsing its error body with
 * the body converter the Retrofit instance has registered for that type.
 */
package com.oblera.scm.evrezo.features.draftad.network

import com.oblera.scm.evrezo.features.draftad.model.DraftAdErrorResponseModel

import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

class DraftAdErrorResponseConverter(private val retrofit: Retrofit) : Converter<Response<*>, DraftAdErrorResponseModel> {

    /**
     * The value must carry an error body: on a successful response errorBody() is null and the
     * first !! throws, and the second throws if the converter yields null. The empty annotation
     * array means the converter is looked up by type alone.
     */
    override fun convert(value: Response<*>): DraftAdErrorResponseModel =
            retrofit.responseBodyConverter<DraftAdErrorResponseModel>(DraftAdErrorResponseModel::class.java, arrayOfNulls<Annotation>(0)).convert(value.errorBody()!!)!!
}
