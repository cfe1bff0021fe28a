package com.oblera.scm.evrezo.api

import com.oblera.scm.evrezo.features.imagesimilarity.listing.data.ImageSimilarityResponse
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The older (RxJava) face of the backend's v2 API, missing from the first commit; it holds the calls
 * its callers make. The newer suspend face is com.oblera.scm.evrezo.network.api.ApiV2.
 */
interface ApiV2 {

    /** One of image_url, media_id or list_id names the image to compare. */
    @FormUrlEncoded
    @POST("imageSimilarity")
    fun imageSimilarity(@FieldMap parameters: Map<String, String>): Single<Response<ImageSimilarityResponse>>

    /** The image itself as the request body. */
    @POST("imageSimilarity/file")
    fun imageSimilarityByFile(@Body image: RequestBody): Single<Response<ImageSimilarityResponse>>
}
