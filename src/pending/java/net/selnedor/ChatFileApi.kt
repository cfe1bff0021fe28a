package net.selnedor

import io.getstream.chat.android.client.api.models.UploadFileResponse
import io.getstream.chat.android.client.call.RetrofitCall

import okhttp3.MultipartBody

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Tag

@InternalStreamChatApi
internal interface ChatFileApi {

    /**
     * Uploads a file to the given channel.
     *
     * @param channelType Channel type.
     * @param channelId The channel's id.
     * @param file The file to upload.
     * @param progressCallback Receives the progress of the upload.
     *
     * @return Call with the upload response.
     */
    @Multipart
    @POST("/channels/{type}/{id}/file")
    fun uploadFile(
        @Path("type") channelType: String,
        @Path("id") channelId: String,
        @Part file: MultipartBody.Part,
        @Tag progressCallback: ProgressCallback?,
    ): RetrofitCall<UploadFileResponse>

    /**
     * Uploads an image to the given channel.
     *
     * @param channelType Channel type.
     * @param channelId The channel's id.
     * @param file The image file to upload.
     * @param progressCallback Receives the progress of the upload.
     *
     * @return Call with the upload response.
     */
    @Multipart
    @POST("/channels/{type}/{id}/image")
    fun uploadImage(
        @Path("type") channelType: String,
        @Path("id") channelId: String,
        @Part file: MultipartBody.Part,
        @Tag progressCallback: ProgressCallback?,
    ): RetrofitCall<UploadFileResponse>
}
