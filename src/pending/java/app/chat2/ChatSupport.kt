/*
 * Collects unrelated helpers in the companion of an abstract class whose string form depends on a
 * numeric kind. The helpers cover a Material theme, a chat screen and header label in Compose, a
 * form error check, and Stream chat client extensions that load messages around an anchor or
 * expose client data as state flows. Graph API responses are parsed by parseResponses, which reads
 * the raw stream, wraps a lone result like a batch entry and hands each entry to parseResponse.
 * The rest are reflection type building, prefix trimming of names, orientation-based offset
 * helpers and a right-arrow vector icon cached in the shared cachedIcon field.
 */
package app.chat2

import android.util.Log
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import chatscreen.ChatContent
import chatscreen.collectChatEffects
import chatscreen.showStateMessage
import chatstate.UiState
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.GraphResponse
import com.facebook.LoggingBehavior
import com.facebook.internal.Logger
import com.facebook.internal.Utility
import app.complaint.l1_2
import form.AttachmentField
import form.MessageField
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.InitializationState
import io.getstream.chat.android.models.Message
import io.getstream.log.StreamLog
import io.getstream.result.Error
import io.getstream.result.Result
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.AbstractList
import kotlin.reflect.KClassifier
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlin.reflect.jvm.internal.KClassifierImpl
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import of0.e0_2
import of0.w0_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import scaffold.ScreenScaffold
import scaffold.rememberScreenHostState
import theme.AppColorSchemes
import theme.AppTypography

/**
 * Every instance carries the kind given at construction; subclasses must supply describe(), which
 * toString uses only for one kind.
 */
public abstract class ChatSupport(public val kind: Int) {

    /**
     * Only kind 14 goes to describe(); every other kind keeps the default identity-based string
     * from Any.
     */
    override fun toString(): String = when (kind) {
        14 -> describe()
        else -> super.toString()
    }

    public abstract fun describe(): String

    public companion object {
        /**
         * Null until keyboardArrowRightIcon first runs, after which it holds the built vector; any
         * value assigned here from outside is what that method returns from then on.
         */
        @JvmField
        public var cachedIcon: ImageVector? = null

        @Composable
        @JvmStatic
        public fun AppTheme(
            darkTheme: Boolean = isSystemInDarkTheme(),
            content: @Composable () -> Unit,
        ) {
            val context = LocalContext.current
            // Chooses the dark or light scheme from darkTheme, which defaults to the system
            // setting, while typography stays the same in both modes.
            MaterialTheme(
                colorScheme = if (darkTheme) AppColorSchemes.dark else AppColorSchemes.light,
                typography = AppTypography.typography,
            ) {
                content()
            }
        }

        @Composable
        @JvmStatic
        public fun MessageHeaderLabel(
            painter: Painter,
            modifier: Modifier = Modifier,
            text: String?,
            contentPadding: PaddingValues = PaddingValues(horizontal = 4.dp, vertical = 2.dp),
        ) {
            // Icon and text sit on one vertically centred row; the icon is fixed at 14dp with a
            // 2dp gap before the text.
            Row(
                modifier = modifier.padding(contentPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.padding(end = 2.dp).size(14.dp),
                    tint = t80.f_2.a.current.c,
                )
                // A null text draws the icon alone; the test tag lets UI tests find the text when
                // it is shown.
                if (text != null) {
                    Text(
                        text = text,
                        modifier = Modifier.testTag("Stream_MessageHeaderLabel"),
                        color = t80.f_2.a.current.c,
                        style = t80.f_2.c.current.g,
                    )
                }
            }
        }

        /**
         * Renders the chat screen inside a scaffold and dispatches one-off effects to the callbacks.
         *
         * @param uiState Current screen state
         * @param effect Flow of one-off effects
         * @param onIntent Handler for user interactions
         * @param onNavigateBack Back navigation callback
         */
        @Composable
        @JvmStatic
        public fun ChatScreen(
            uiState: UiState,
            effect: Flow<Any?>,
            onIntent: (Any?) -> Unit,
            onNavigateBack: () -> Unit,
            onBannerClick: () -> Unit,
            onRetryClick: () -> Unit,
            onMessageEdit: () -> Unit,
            onLoadMore: (Any?) -> Unit,
            onAIShowSourcesClick: () -> Unit,
            onAIRegenerateClick: () -> Unit,
            onExtraAction: () -> Unit,
            onContentAction: () -> Unit,
        ) {
            // hostState carries snackbar-style messages; listState and selection are handed to
            // both the effect collector and ChatContent, so effects can scroll or change what the
            // content shows.
            val hostState = rememberScreenHostState()
            val selection = remember { mutableStateOf<Any?>(null) }
            val listState = rememberLazyListState()

            // Keyed on the effect flow instance, so passing a new flow cancels the running
            // collection and starts collecting the new one.
            LaunchedEffect(effect) {
                collectChatEffects(
                    effect,
                    onNavigateBack,
                    onMessageEdit,
                    onLoadMore,
                    onAIShowSourcesClick,
                    listState,
                    onExtraAction,
                    onAIRegenerateClick,
                    onBannerClick,
                    onRetryClick,
                    onContentAction,
                    selection,
                )
            }

            // Reruns only when uiState.message changes; the same message value on the next state
            // does not trigger showStateMessage again.
            LaunchedEffect(uiState.message) {
                showStateMessage(uiState, hostState)
            }

            ScreenScaffold(uiState.header.title, hostState, onNavigateBack = onNavigateBack) {
                ChatContent(uiState, onIntent, listState, onContentAction, selection)
            }
        }

        @JvmStatic
        public fun hasErrors(
            messageContents: List<MessageField>,
            attachmentContents: List<AttachmentField>,
        ): Boolean {
            // Empty lists give false. An attachment counts as failing when it has an error, or
            // when it is required and has a value whose text is empty; a required attachment with
            // a null value is not flagged.
            val hasMessageErrors = messageContents.any { it.error != null }
            val hasAttachmentErrors = attachmentContents.any { attachmentState ->
                val value = attachmentState.value
                attachmentState.error != null ||
                    (attachmentState.isRequired && value != null && value.text.toString().isEmpty())
            }

            return hasMessageErrors || hasAttachmentErrors
        }

        /**
         * Loads the messages around a given message id and returns that message.
         *
         * @param cid Channel id in the `type:id` form
         * @param messageId Anchor message id
         */
        @JvmStatic
        public suspend fun ChatClient.loadMessagesAroundId(
            cid: String,
            messageId: String,
        ): Result<Message> {
            // A failed validation is returned as is, before the cid is split into type and id.
            val cidValidation = a70.b_2.b(cid)
            if (cidValidation is Result.Failure) {
                return cidValidation
            }
            val (channelType, channelId) = s50.b_2.a(cid)
            val channelLogic = ki.c_2.m(this).a(channelType, channelId)
            channelLogic.c().i { "[loadMessagesAroundId] aroundMessageId: $messageId" }

            // The pagination object is built with 30, set to the AROUND_ID direction and anchored
            // at messageId before it is turned into the request.
            val paginationRequest = u90.a_2(30)
            paginationRequest.l = a50.a_2.AROUND_ID
            paginationRequest.m_2 = messageId
            val request = paginationRequest.e(channelLogic.b)
            request.d = true

            // On success the anchor is searched for by id among the returned channel's messages;
            // on failure the backend error is replaced by a generic one, so its details do not
            // reach the caller.
            return when (val result = channelLogic.g("loadMessagesAroundId", request) as Result<Channel>) {
                is Result.Success -> {
                    val message = result.value.messages.firstOrNull { it.id == messageId }
                    if (message != null) {
                        Result.Success(message)
                    } else {
                        Result.Failure(Error.GenericError("The message could not be found."))
                    }
                }
                is Result.Failure -> Result.Failure(
                    Error.GenericError("Error while fetching messages from backend. Messages around id: $messageId"),
                )
            }
        }

        @JvmStatic
        public fun buildErrorResponses(
            requests: AbstractList<GraphRequest>,
            connection: HttpURLConnection?,
            error: FacebookException?,
        ): ArrayList<GraphResponse> {
            // Produces one error response per request, in request order, each sharing the same
            // connection and an error built from the same exception; an empty request list gives
            // an empty result.
            val responses = ArrayList<GraphResponse>(requests.size)
            for (request in requests) {
                responses.add(GraphResponse(request, connection, FacebookRequestError(connection, error)))
            }
            return responses
        }

        @JvmStatic
        @Throws(JSONException::class)
        public fun parseResponse(
            request: GraphRequest,
            connection: HttpURLConnection?,
            result: Any,
            batchResult: Any?,
        ): GraphResponse {
            var resultObject = result
            if (result is JSONObject) {
                // A JSON object is first checked for an error payload; when one is found the
                // response carries only that error and the body is never read.
                val error = FacebookRequestError.checkResponseAndCreateError(result, batchResult, connection)
                if (error != null) {
                    Log.e("cd.i0", error.toString())
                    // An auth error on the current token clears it, or expires it for subcode 493
                    if (error.errorCode == 190) {
                        val accessToken = request.accessToken
                        // Only a token equal to the current one is touched, so an error on a
                        // request made with an older token leaves the current login in place; a
                        // 493 on an already expired token changes nothing.
                        if (accessToken != null && accessToken == AccessToken.getCurrentAccessToken()) {
                            if (error.subErrorCode != 493) {
                                AccessToken.setCurrentAccessToken(null)
                            } else if (AccessToken.getCurrentAccessToken()?.isExpired == false) {
                                AccessToken.expireCurrentAccessToken()
                            }
                        }
                    }
                    return GraphResponse(request, connection, error)
                }
                // The body is read as JSON, falling back to the given marker string; an object or
                // array body gives a response with both the raw text and the parsed value.
                val body = Utility.getStringPropertyAsJSON(result, "body", "FACEBOOK_NON_JSON_RESULT")
                if (body is JSONObject) {
                    return GraphResponse(request, connection, body.toString(), body)
                }
                if (body is JSONArray) {
                    return GraphResponse(request, connection, body.toString(), body)
                }
                // Any other body, including a plain string, falls through as JSONObject.NULL and
                // gives a response whose text is "null" and has no JSON.
                resultObject = JSONObject.NULL
            }
            // The identity check means only JSONObject.NULL is accepted here; a top-level array or
            // string passed in as result throws with its class name.
            if (resultObject !== JSONObject.NULL) {
                throw FacebookException(
                    "Got unexpected object type in response, class: " + resultObject.javaClass.simpleName,
                )
            }
            return GraphResponse(request, connection, resultObject.toString(), null as JSONObject?)
        }

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        public fun parseResponses(
            stream: InputStream?,
            connection: HttpURLConnection,
            requests: GraphRequestBatch,
        ): ArrayList<GraphResponse> {
            // The whole stream is read into memory before parsing, and the raw text is logged only
            // when raw-response logging is enabled.
            val responseString = Utility.readStreamToString(stream)
            Logger.log(
                LoggingBehavior.INCLUDE_RAW_RESPONSES,
                "Response",
                "Response (raw)\n  Size: %d\n  Response:\n%s\n",
                responseString.length,
                responseString,
            )
            // Only the first JSON value in the text is parsed; for a batch it is expected to be an
            // array with one entry per request.
            val resultObject = JSONTokener(responseString).nextValue()
            val size = requests.size
            val responses = ArrayList<GraphResponse>(size)
            var results: Any = resultObject
            // A single request is answered with a bare body, so wrap it like a batch entry
            if (size == 1) {
                val request = requests[0]
                try {
                    val entry = JSONObject()
                    entry.put("body", resultObject)
                    // Reading responseCode can throw IOException; in that case or on a JSON error
                    // an error response is added for the single request.
                    entry.put("code", connection.responseCode)
                    val array = JSONArray()
                    results = array
                    array.put(entry)
                } catch (e: JSONException) {
                    responses.add(GraphResponse(request, connection, FacebookRequestError(connection, e)))
                } catch (e: IOException) {
                    responses.add(GraphResponse(request, connection, FacebookRequestError(connection, e)))
                }
            }
            // The entry count must equal the batch size, for example a batch of 3 answered with 2
            // entries throws. Each entry is parsed with the whole top-level result as batchResult.
            if (results is JSONArray && results.length() == size) {
                for (i in 0 until results.length()) {
                    val request = requests[i]
                    try {
                        val entry = results.get(i)
                        responses.add(parseResponse(request, connection, entry, resultObject))
                    } catch (e: JSONException) {
                        // A JSON or Facebook failure for one entry becomes an error response for
                        // that request, so the remaining entries are still parsed.
                        responses.add(GraphResponse(request, connection, FacebookRequestError(connection, e)))
                    } catch (e: FacebookException) {
                        responses.add(GraphResponse(request, connection, FacebookRequestError(connection, e)))
                    }
                }
                // Logged with the batch id only on the success path, after every entry has a
                // response.
                Logger.log(
                    LoggingBehavior.REQUESTS,
                    "Response",
                    "Response\n  Id: %s\n  Size: %d\n  Responses:\n%s\n",
                    requests.id,
                    responseString.length,
                    responses,
                )
                return responses
            }
            throw FacebookException("Unexpected number of results")
        }

        @JvmStatic
        public fun KClassifier.createType(
            arguments: List<KTypeProjection>,
            nullable: Boolean,
            annotations: List<Annotation>,
        ): KTypeImpl {
            // Only KClassifierImpl instances have a descriptor here; any other classifier throws a
            // reflection internal error.
            val descriptor = (this as? KClassifierImpl)?.descriptor
                ?: throw KotlinReflectionInternalError(
                    "Cannot create type for an unsupported classifier: $this (${this.javaClass})",
                )
            val typeConstructor = descriptor.l()
            val parameters = typeConstructor.parameters
            // The argument count must match the declared type parameters, for example a Map
            // classifier given one projection throws IllegalArgumentException.
            if (parameters.size != arguments.size) {
                throw IllegalArgumentException(
                    "Class declares " + parameters.size + " type parameters, but " + arguments.size +
                        " were provided.",
                )
            }
            val typeAttributes = if (annotations.isEmpty()) of0.g0_2.c else of0.g0_2.c
            val typeParameters = typeConstructor.parameters
            // A projection with a variance needs a type, and type!! throws if it is missing; a
            // null variance (a star projection) is built from the type parameter at the same index
            // instead.
            val projections = arguments.mapIndexed { index, projection ->
                val type = (projection.type as KTypeImpl?)?.type
                when (projection.variance) {
                    KVariance.INVARIANT -> e0_2(type!!, w0_2.INVARIANT)
                    KVariance.IN -> e0_2(type!!, w0_2.IN_VARIANCE)
                    KVariance.OUT -> e0_2(type!!, w0_2.OUT_VARIANCE)
                    null -> e0_2(typeParameters[index])
                }
            }
            // The projections, attributes, type constructor and nullability are combined into the
            // underlying type, which is wrapped back into a KTypeImpl.
            return KTypeImpl(of0.c_2.t(projections, typeAttributes, typeConstructor, nullable))
        }

        @JvmStatic
        public fun collectClassifierNames(
            scopes: Iterable<kotlin.reflect.jvm.internal.impl.resolve.scopes.o_2>,
        ): HashSet<Any?>? {
            // The result is the union of every scope's names; an empty iterable gives an empty
            // set.
            val names = HashSet<Any?>()
            for (scope in scopes) {
                // A single scope that cannot list its names makes the whole result null, and names
                // gathered so far are dropped.
                val classifierNames = scope.getClassifierNames() ?: return null
                names.addAll(classifierNames)
            }
            return names
        }

        @JvmStatic
        public fun mainAxisOffset(orientation: l1_2, value: Int): Long = when (orientation.ordinal) {
            0 -> com.bumptech.glide.d_2.d(0, value)
            1 -> com.bumptech.glide.d_2.d(value, 0)
            else -> throw androidx.fragment.app.i0_2(0, 0)
        }

        @JvmStatic
        public fun mainAxisValue(offset: Long, orientation: l1_2): Float = when (orientation.ordinal) {
            0 -> j2.c_2.f(offset)
            1 -> j2.c_2.e(offset)
            else -> throw androidx.fragment.app.i0_2(0, 0)
        }

        @JvmStatic
        public fun requireState(client: ChatClient): ha0.a_2 =
            client.resolveDependency<x90.a_2, ha0.a_2>()

        @JvmStatic
        public fun keyboardArrowRightIcon(): ImageVector {
            // The first call builds the icon and stores it in cachedIcon; later calls return that
            // same instance without rebuilding.
            val cached = cachedIcon
            if (cached != null) {
                return cached
            }
            // Drawn in a 24-unit square viewport with a black fill; autoMirror makes Compose flip
            // it in right-to-left layouts.
            val icon = ImageVector.Builder(
                name = "AutoMirrored.Filled.KeyboardArrowRight",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = true,
            ).path(fill = SolidColor(Color.Black)) {
                moveTo(8.59f, 16.59f)
                lineTo(13.17f, 12.0f)
                lineTo(8.59f, 7.41f)
                lineTo(10.0f, 6.0f)
                lineToRelative(6.0f, 6.0f)
                lineToRelative(-6.0f, 6.0f)
                lineToRelative(-1.41f, -1.41f)
                close()
            }.build()
            cachedIcon = icon
            return icon
        }

        /**
         * Wraps the lookup of a message into a call.
         *
         * @param messageId The message id to look up
         */
        @JvmStatic
        public fun ChatClient.watchMessage(messageId: String): tb0.g_2 =
            tb0.g_2(t { Job(it) }) { getMessage(messageId).await() }

        @JvmStatic
        public fun requireGlobalState(client: ChatClient): ea0.a_2 =
            client.resolveDependency<x90.a_2, ea0.a_2>()

        @JvmStatic
        @OptIn(ExperimentalCoroutinesApi::class)
        public fun <T> ChatClient.watchState(
            coroutineScope: CoroutineScope,
            producer: suspend () -> T,
        ): StateFlow<T?> {
            // Nothing is emitted until initialization reports COMPLETE; after that each distinct
            // user value re-runs producer, and mapLatest cancels a producer still running when the
            // user changes.
            val clientState = u_2
            // With no user the state becomes null without calling producer; Eagerly starts
            // collecting in coroutineScope at once, and the flow starts at null.
            return clientState.c
                .combine(clientState.e.filter { it == InitializationState.COMPLETE }) { user, _ -> user }
                .distinctUntilChanged()
                .mapLatest { user -> if (user == null) null else producer() }
                .stateIn(coroutineScope, SharingStarted.Eagerly, null)
        }

        @JvmStatic
        public fun trimPrefixAndDecapitalize(
            name: ye0.f_2,
            prefix: String,
            // When false, a matching name is returned unchanged
            considerGetter: Boolean = true,
            suffix: String? = null,
        ): ye0.f_2? {
            // A name whose b flag is set is rejected before any text is read.
            if (name.b) return null

            val identifier = name.c()
            // The prefix must match, be followed by at least one more character, and that
            // character must not be a lowercase ASCII letter: "getUrl" with "get" passes, while
            // "getter" and "get" alone give null.
            if (identifier.startsWith(prefix)
                && identifier.length != prefix.length
                && identifier[prefix.length] !in 'a'..'z'
            ) {
                val substr = identifier.removePrefix(prefix)
                return when {
                    // With a suffix the remainder is kept exactly as it is and joined to the
                    // suffix, so "getUrl" with suffix "set" becomes "setUrl" with no case change
                    // and no validity check.
                    suffix != null -> ye0.f_2.e(suffix + substr)

                    !considerGetter -> name

                    else -> {
                        var processedString = substr
                        if (substr.isNotEmpty() && he.u0_2.D(0, substr)) {
                            // Here D holds at indices 0 and 1, so firstLowerIndex, when found, is
                            // at least 2 and splitIndex at least 1, which keeps the substring
                            // ranges valid.
                            if (substr.length != 1 && he.u0_2.D(1, substr)) {
                                // Lowercase the leading run of capitals, keeping the last one before a lowercase letter
                                val firstLowerIndex = substr.indices.firstOrNull { !he.u0_2.D(it, substr) }
                                processedString = if (firstLowerIndex != null) {
                                    val splitIndex = firstLowerIndex - 1
                                    he.u0_2.g0(substr.substring(0, splitIndex)) + substr.substring(splitIndex)
                                } else {
                                    he.u0_2.g0(substr)
                                }
                            } else {
                                // In this branch only an ASCII A to Z first character is
                                // lowercased, so "Url" becomes "url"; any other first character is
                                // kept.
                                val first = substr[0]
                                if (first in 'A'..'Z') {
                                    processedString = first.lowercaseChar() + substr.substring(1)
                                }
                            }
                        }

                        // The decapitalized text is returned only when ye0.f_2.f accepts it;
                        // otherwise the whole call gives null.
                        if (ye0.f_2.f(processedString)) ye0.f_2.e(processedString) else null
                    }
                }
            }
            return null
        }

        @JvmStatic
        public fun reverseMainAxis(offset: Long, orientation: l1_2): Long = when (orientation.ordinal) {
            0 -> rd0.k0_2.c(j2.c_2.e(offset), -j2.c_2.f(offset))
            1 -> rd0.k0_2.c(-j2.c_2.e(offset), j2.c_2.f(offset))
            else -> throw androidx.fragment.app.i0_2(0, 0)
        }

        // Murmur3-style mixing of a hash code
        @JvmStatic
        public fun smear(hashCode: Int): Int =
            (Integer.rotateLeft((hashCode * -862048943L).toInt(), 15) * 461845907L).toInt()

        /**
         * Watches a channel as state.
         *
         * @param cid Channel id
         * @param messageLimit Max number of messages to request
         */
        @JvmStatic
        public fun ChatClient.watchChannelAsState(
            cid: String,
            messageLimit: Int,
            coroutineScope: CoroutineScope,
        ): StateFlow<Any?> {
            // Delegates to watchState, so the channel is watched only after a user is set and
            // initialization completes, and watched again in the same scope each time the user
            // changes.
            StreamLog.i("Chat:Client-StatePlugin") { "[watchChannelAsState] cid: $cid, messageLimit: $messageLimit" }
            return watchState(coroutineScope) { watchChannel(cid, messageLimit, coroutineScope) }
        }
    }
}
