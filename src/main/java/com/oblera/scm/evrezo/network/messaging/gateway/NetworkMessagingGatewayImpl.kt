/*
 * Implements MessagingApi by forwarding each call to ApiMessaging or ApiStream and turning
 * unsuccessful HTTP responses into false, null, zero or a failure result object. Push subscription
 * first awaits a Firebase messaging token, then registers or removes it with the backend; without
 * a token nothing is sent and false is returned. Attachment upload reads the file's size, display
 * name and MIME type through the content resolver and posts them as multipart form data. Errors
 * worth tracing go to the error logger; every field is a read-only dependency, so calls share no
 * mutable state.
 */
package com.oblera.scm.evrezo.network.messaging.gateway

import com.oblera.scm.evrezo.network.body
import com.oblera.scm.evrezo.network.response
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import chat.model.Message2
import com.google.firebase.messaging.FirebaseMessaging
import com.oblera.scm.evrezo.network.api.ApiMessaging
import com.oblera.scm.evrezo.network.api.ApiStream
import com.oblera.scm.evrezo.network.messaging.model.NetworkStreamPushSubscribeRequest
import com.oblera.scm.evrezo.network.messaging.model.NetworkStreamPushUnsubscribeRequest
import com.oblera.scm.evrezo.network.messaging.model.mapper.NetworkMessageToMessageMapper
import com.oblera.scm.evrezo.network.messaging.model.mapper.NetworkUnreadMessageCountToIntMapper
import app.forms.ErrorLogger
import app.forms.UriRequestBody
import app.config2.ApiEndpoints
import conversation.AdInfoResult
import app.conversation.AdInfoSuccess
import conversation.AdInfoUnavailable
import app.conversation.ConversationAdInfo
import conversation.DeleteConversationFailure
import conversation.DeleteConversationResult
import conversation.DeleteConversationSuccess
import logging.StreamLogs
import messaging2.MessagingApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import kotlinx.coroutines.tasks.await as awaitTask

class NetworkMessagingGatewayImpl(
    private val apiMessaging: ApiMessaging,
    private val apiStream: ApiStream,
    private val jfgLogs: ErrorLogger,
    private val environmentConfig: ApiEndpoints,
    private val networkMessageToMessageMapper: NetworkMessageToMessageMapper,
    private val networkUnreadMessageCountToIntMapper: NetworkUnreadMessageCountToIntMapper,
    private val context: Context
) : MessagingApi {

    override suspend fun checkChannelAccess(channelId: String): Boolean =
        // Inferred from its callers: the API takes the channel id without its type ("type:id").
        apiMessaging.checkChannelAccess(channelId.substringAfter(":")).response.isSuccessful

    override suspend fun createUser() {
        apiMessaging.createUser()
    }

    /**
     * Passes the channel id through unchanged and reduces the outcome to one of two singleton
     * results, with no error detail.
     */
    override suspend fun deleteConversation(channelId: String): DeleteConversationResult =
        if (apiMessaging.deleteConversation(channelId).response.isSuccessful) {
            DeleteConversationSuccess
        } else {
            DeleteConversationFailure
        }

    /**
     * A successful status with a null body still yields AdInfoUnavailable. The return inside let
     * leaves the whole function, so the final return runs only for error statuses or empty bodies.
     */
    override suspend fun getAdInfo(listId: String): AdInfoResult {
        val result = apiMessaging.getAdInfo(listId)
        if (result.response.isSuccessful) {
            result.body?.let { networkGetAdInfoResponse ->
                return AdInfoSuccess(
                    ConversationAdInfo(
                        subject = networkGetAdInfoResponse.subject,
                        price = networkGetAdInfoResponse.price,
                        priceDimension = networkGetAdInfoResponse.priceDimension,
                        squareMeter = networkGetAdInfoResponse.squareMeter
                    )
                )
            }
        }
        return AdInfoUnavailable
    }

    override suspend fun getMessage(id: String, token: String): Message2? {
        // The client id from the endpoint configuration is sent with every stream message request.
        val result = apiStream.getMessage(id, token, environmentConfig.clientId)
        if (result.response.isSuccessful) {
            StreamLogs.log()

            // Null comes back when the body, its message or the mapper's result is null. A message
            // with a blank id is logged but still returned.
            result.body?.message?.let { networkMessage ->
                networkMessageToMessageMapper.map(networkMessage)?.let { message ->

                    if (message.messageId.isBlank()) {
                        jfgLogs.logException(Exception("Stream push get message - missing message id!"))
                    }

                    return message
                }
            }
        } else {
            StreamLogs.log()
        }
        return null
    }

    override suspend fun getSessionToken(): String? = apiMessaging.getSessionToken().let {
        if (it.response.isSuccessful) {
            it.body?.token
        } else {
            null
        }
    }

    /**
     * Both an error status and a missing body give 0, so callers cannot tell a failed request from
     * no unread messages.
     */
    override suspend fun getUnreadMessageCount(): Int =
        apiMessaging.getUnreadMessageCount().let {
            if (it.response.isSuccessful) {
                it.body?.let { body -> networkUnreadMessageCountToIntMapper.map(body) } ?: 0
            } else {
                0
            }
        }

    /**
     * Exceptions thrown by the API call are not caught here and reach the caller, unlike in
     * unsubscribeFromPush.
     */
    override suspend fun subscribeToPush(): Boolean {
        val token = getFirebaseToken() ?: return false
        val apiResponse = apiMessaging.subscribeToPush(NetworkStreamPushSubscribeRequest(token))
        if (!apiResponse.response.isSuccessful) {
            jfgLogs.logException(Exception("Failed to subscribe to Stream push"))
        }
        return apiResponse.response.isSuccessful
    }

    override suspend fun unsubscribeFromPush(): Boolean {
        val token = getFirebaseToken() ?: return false
        try {
            val apiResponse = apiMessaging.unsubscribeFromPush(NetworkStreamPushUnsubscribeRequest(token))
            if (!apiResponse.response.isSuccessful) {
                jfgLogs.logException(Exception("Failed to unsubscribe from Stream push"))
            }
            return apiResponse.response.isSuccessful
        } catch (ex: Exception) {
            jfgLogs.logException(Exception("Failed to unsubscribe from Stream push"))
        }
        return false
    }

    override suspend fun uploadAttachment(listId: Long, uri: Uri): Boolean {
        // The descriptor is closed by use after its length is read. When the resolver returns no
        // descriptor, the size becomes ASSET_SIZE_UNKNOWN.
        val fileSize = context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length }
            ?: ASSET_SIZE_UNKNOWN

        val fileName = getFileName(uri)

        // If the resolver reports no MIME type or it does not parse, the function returns false
        // before any request is built.
        val requestBody = UriRequestBody(
            mediaType = context.contentResolver.getType(uri)?.toMediaTypeOrNull() ?: return false,
            contentResolver = context.contentResolver,
            uri = uri,
            length = fileSize
        )

        // The ad id goes in as text, for example listId 42 becomes the field list_id=42, and the
        // file part carries the display name from getFileName.
        val multipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("list_id", listId.toString())
            .addFormDataPart("file", fileName, requestBody)
            .build()

        val result = apiMessaging.uploadAttachment(multipartBody)
        return result.response.isSuccessful
    }

    /**
     * Returns an empty string when the query gives no cursor, has no display-name column, has no
     * rows or holds a null name. The cursor is always closed by use.
     */
    private fun getFileName(uri: Uri): String {
        context.contentResolver.query(uri, null, null, null, null)?.use {
            return it.run {
                val columnIndex = this.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (columnIndex >= 0 && this.moveToFirst()) this.getString(columnIndex) else null
            } ?: ""
        }
        return ""
    }

    /**
     * Awaits the Firebase token task; any failure is logged and mapped to null so push callers can
     * return false.
     */
    private suspend fun getFirebaseToken(): String? {
        return try {
            FirebaseMessaging.getInstance().token.awaitTask()
        } catch (ex: Exception) {
            jfgLogs.logException(ex)
            null
        }
    }

    companion object {
        /**
         * Size marker passed to UriRequestBody when the file length could not be read.
         */
        private const val ASSET_SIZE_UNKNOWN = -1L
    }
}
