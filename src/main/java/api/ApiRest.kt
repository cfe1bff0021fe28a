package api

import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesApiResult
import com.fenlelia.messaging.core.conversation.data.datasource.dto.MessageApiResult
import com.fenlelia.messaging.core.inbox.data.datasource.dto.InboxApiResult
import com.fenlelia.messaging.core.inbox.data.datasource.request.CreateConversationMessageApiRequest
import com.fenlelia.messaging.core.report.data.model.ReportReason
import com.fenlelia.messaging.core.report.data.model.ReportReasonList
import com.fenlelia.messaging.core.rtm.source.result.XmppCredentialsApiResult
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The messaging library's REST API (missing from the first commit), written from its callers: a
 * user's conversation read a page at a time (the message requests' parameters), and a message
 * sent into it (the body the library builds, `CreateConversationMessageApiRequest`), and the user's
 * XMPP credentials (`XmppCredentialsApiResult`, which the connection signs in with), and the user's
 * inbox (`InboxApiResult`: the conversations under `_embedded`, the inbox's view model), and the
 * report of a conversation's partner (`report.ReportUserFragment`: the reasons for a locale, then the
 * picked `ReportReason` with the user's text). Its base URL
 * is the setting `ApiEndpoints.messagingUrl`; the backend stand-in's `MessagingCoreEndpoints`
 * answers it.
 */
interface ApiRest {
    // Inferred from its callers: the paths below (no file names them).
    @GET("users/{userId}/conversations")
    fun getConversations(@Path("userId") userId: String): Single<InboxApiResult>

    @GET("users/{userId}/conversations/{conversationId}")
    fun getMessages(
        @Path("userId") userId: String,
        @Path("conversationId") conversationId: String,
        @QueryMap parameters: Map<String, String>,
    ): Single<ConversationMessagesApiResult?>

    @POST("users/{userId}/conversations/{conversationId}/messages")
    fun sendMessage(
        @Path("userId") userId: String,
        @Path("conversationId") conversationId: String,
        @Body message: CreateConversationMessageApiRequest,
    ): Single<MessageApiResult>

    @GET("users/{userId}/xmpp")
    fun getXmppCredentials(@Path("userId") userId: String): Single<XmppCredentialsApiResult>

    @GET("reportReasons")
    fun getReportReasons(@Query("locale") locale: String): Single<ReportReasonList>

    @POST("users/{userId}/conversations/{conversationId}/reports/{partnerId}")
    fun reportUser(
        @Path("userId") userId: String,
        @Path("partnerId") partnerId: String,
        @Path("conversationId") conversationId: String,
        @Body reason: ReportReason,
    ): Completable
}
