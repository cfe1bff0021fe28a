/*
 * Uploads a file by passing its type and content request bodies to ApiV2.mediaUpload, returning a
 * Single of the raw Retrofit Response so callers check the HTTP result themselves.
 */
package com.oblera.scm.evrezo.features.fileattachment.data

import com.oblera.scm.evrezo.api.ApiV2
import com.oblera.scm.evrezo.features.fileattachment.data.models.UploadMediaResponse
import io.reactivex.Single
import javax.inject.Inject
import okhttp3.RequestBody
import retrofit2.Response

class FileAttachmentDataSource @Inject constructor(private val apiV2: ApiV2) {

    fun fileUpload(type: RequestBody, file: RequestBody): Single<Response<UploadMediaResponse>> {
        return apiV2.mediaUpload(type, file)
    }
}
