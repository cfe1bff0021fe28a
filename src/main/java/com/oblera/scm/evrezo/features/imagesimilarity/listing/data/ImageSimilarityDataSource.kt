/*
 * Builds the request for each similarity lookup and hands it to ApiV2. The URL, media-id and
 * list-id lookups call imageSimilarity with a single-entry map that differs only in its key. The
 * file lookup uploads the file as a request body through imageSimilarityByFile. Responses return
 * unprocessed for ImageSimilarityAgent to interpret.
 */
package com.oblera.scm.evrezo.features.imagesimilarity.listing.data

import com.oblera.scm.evrezo.api.ApiV2
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Response

class ImageSimilarityDataSource @Inject constructor(private val apiV2: ApiV2) {

    fun similarImagesByUrl(url: String): Single<Response<ImageSimilarityResponse>> {
        return apiV2.imageSimilarity(createUrlParameterMap(url))
    }

    fun similarImagesByMediaId(mediaId: String): Single<Response<ImageSimilarityResponse>> {
        return apiV2.imageSimilarity(createMediaParameterMap(mediaId))
    }

    /**
     * The mediaId argument here is sent under the list_id key.
     */
    fun similarImagesByListId(mediaId: String): Single<Response<ImageSimilarityResponse>> {
        return apiV2.imageSimilarity(createListIdParameterMap(mediaId))
    }

    fun similarImagesByFile(file: File): Single<Response<ImageSimilarityResponse>> {
        return apiV2.imageSimilarityByFile(file.createFileRequestBody())
    }

    private fun createUrlParameterMap(imageUrl: String) = mapOf("image_url" to imageUrl)

    private fun createMediaParameterMap(mediaId: String) = mapOf("media_id" to mediaId)

    private fun createListIdParameterMap(mediaId: String) = mapOf("list_id" to mediaId)

    private fun File.createFileRequestBody(): RequestBody {
        // Every uploaded file is labelled image/jpeg, whatever its actual format.
        return RequestBody.create("image/jpeg".toMediaTypeOrNull(), this)
    }
}
