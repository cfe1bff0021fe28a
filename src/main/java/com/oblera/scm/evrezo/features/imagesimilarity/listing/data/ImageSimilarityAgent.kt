/*
 * Turns an optional lookup key into a Single of ImageSimilarityState by calling the data source
 * and mapping its Retrofit response. The key is an image URL, media id, list id or local image
 * Uri. A null key never reaches the network and yields an immediate FailedSimilarityState with no
 * message. All network paths share mapResponseData, so success and failure are decided in one
 * place.
 */
package com.oblera.scm.evrezo.features.imagesimilarity.listing.data

import android.net.Uri
import com.oblera.scm.evrezo.features.imagesimilarity.ImageSimilarityModelFactory
import com.oblera.scm.evrezo.utils.ErrorResponseConverter
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response

class ImageSimilarityAgent @Inject constructor(
    private val dataSource: ImageSimilarityDataSource,
    private val errorResponseConverter: ErrorResponseConverter
) {
    fun getSimilarImages(imageUrl: String?): Single<ImageSimilarityState> {
        return imageUrl?.let { url ->
            dataSource.similarImagesByUrl(url).mapResponseData()
        } ?: Single.just(FailedSimilarityState())
    }

    fun getSimilarImagesByMediaId(mediaId: String?): Single<ImageSimilarityState> {
        return mediaId?.let { id ->
            dataSource.similarImagesByMediaId(id).mapResponseData()
        } ?: Single.just(FailedSimilarityState())
    }

    fun getSimilarImagesByListId(listId: String?): Single<ImageSimilarityState> {
        return listId?.let { id ->
            dataSource.similarImagesByListId(id).mapResponseData()
        } ?: Single.just(FailedSimilarityState())
    }

    fun getSimilarImagesByFile(imageUri: Uri?): Single<ImageSimilarityState> {
        return imageUri?.let { uri ->
            val file = try {
                ImageSimilarityModelFactory.convertUriToFile(uri)
            } catch (e: IllegalArgumentException) {
                // This return exits getSimilarImagesByFile itself, not just the let block. A Uri
                // that convertUriToFile rejects gives a message-less failure instead of an error
                // in the stream.
                return Single.just(FailedSimilarityState())
            }
            dataSource.similarImagesByFile(file).mapResponseData()
        } ?: Single.just(FailedSimilarityState())
    }

    private fun Single<Response<ImageSimilarityResponse>>.mapResponseData(): Single<ImageSimilarityState> {
        return map { response ->
            val body = response.body()
            // Success needs a non-null body with success true. An HTTP error, an empty body or
            // success false all take the failure branch, where the message comes from the raw
            // response. searchTotal is just the number of ads returned.
            if (body?.success == true) {
                SuccessfulSimilarityState(
                    body.ads,
                    body.ads.size
                )
            } else {
                FailedSimilarityState(
                    errorResponseConverter.convert(response)
                        .let { errorResponseConverter.getErrorMessage(it) }
                )
            }
        }
    }
}
