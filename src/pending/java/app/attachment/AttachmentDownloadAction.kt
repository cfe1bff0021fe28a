/*
 * Picks one of eight bodies by caseId (cases 0 to 6 and a default) and runs it on constructor
 * fields typed as Any, each cast to the type that branch needs. Cases 0 to 3 check a Compose UI
 * state and launch a view-model load in the given scope when needed. Case 4 starts two coroutines
 * on a ReferenceDispatcher. Case 5 queues an attachment with the system DownloadManager and
 * returns a Result. Case 6 only logs a read-marking result, and the default branch downloads a
 * pending attachment once permission is granted.
 */
package app.attachment

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.compose.runtime.MutableState
import app.chat.read.ReadStateLogic
import app.chat.sync.AccountViewModel
import app.chat.sync.ChannelInfoViewModel
import app.chat.sync.ChannelLoadViewModel
import app.chat.sync.MessageHighlightViewModel
import app.chat.ui4.ReferenceDispatcher
import app.conversation.state.AccountUiState
import app.conversation.state.ChannelInfoContent
import app.conversation.state.ChannelInfoUiState
import app.conversation.state.ChannelLoadUiState
import app.conversation.state.ConversationUiState
import app.conversation.state.MessageHighlightUiState
import app.ui2.LockedStateLoader
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import io.getstream.chat.android.models.Attachment
import io.getstream.log.taggedLogger
import io.getstream.result.Error
import io.getstream.result.Result
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs one of several coroutine bodies, selected by [caseId], on the values it was created with.
 */
class AttachmentDownloadAction(
    val caseId: Int,
    val scope: Any,
    val state: Any,
    val callback: Any,
    val context: Any,
    val input: Any,
) {
    /**
     * The meaning of each field depends on caseId, and a field of the wrong type throws
     * ClassCastException at its cast. The return value is a Job for case 4, a Result for case 5
     * and Unit for every other case.
     */
    @OptIn(ExperimentalPermissionsApi::class)
    suspend fun run(): Any {
        when (caseId) {
            0 -> {
            val variable = state as MutableState<ChannelInfoUiState>
            val userInteraction = callback as LockedStateLoader
            val tag = context as Context
            val shouldListen = input as ChannelInfoViewModel

            // The load is launched only while content is not Loaded, so running this again after
            // loading finishes does nothing. launch returns at once, so run never waits for
            // loadChannelInfo.
            if (variable.value.content !is ChannelInfoContent.Loaded) {
                (this.scope as CoroutineScope)
                    .launch {
                        shouldListen.loadChannelInfo(tag, userInteraction, variable)
                    }
            }
            return Unit
            }
            1 -> {
            val variable = state as MutableState<AccountUiState>
            val userInteraction = callback as LockedStateLoader
            val tag = context as Context
            val shouldListen = input as AccountViewModel

            // Unlike cases 0 and 2, this case is gated by a request flag rather than by a loaded
            // check.
            if (variable.value.isLoadRequested) {
                (this.scope as CoroutineScope)
                    .launch {
                        shouldListen.loadAccount(userInteraction, tag)
                    }
            }
            return Unit
            }
            2 -> {
            val variable = state as MutableState<ChannelLoadUiState>
            val userInteraction = callback as LockedStateLoader
            val tag = context as Context
            val shouldListen = input as ChannelLoadViewModel

            // Same pattern as case 0, but the check is on the conversation state, and
            // updateChannelInfo receives the same MutableState.
            if (variable.value.conversation !is ConversationUiState.Loaded) {
                (this.scope as CoroutineScope)
                    .launch {
                        shouldListen.updateChannelInfo(userInteraction, tag, variable)
                    }
            }
            return Unit
            }
            3 -> {
            val variable = state as MutableState<MessageHighlightUiState>
            val userInteraction = callback as LockedStateLoader
            val tag = context as Context
            val shouldListen = input as MessageHighlightViewModel

            // Gated by a request flag, as in case 1; the view model is given only the loader and
            // the Context.
            if (variable.value.isHighlightRequested) {
                (this.scope as CoroutineScope)
                    .launch {
                        shouldListen.setHighlightedMessage(userInteraction, tag)
                    }
            }
            return Unit
            }
            4 -> {
            val coroutineScope = scope as CoroutineScope
            val variable = state as ReferenceDispatcher

            // observe and collect run in two separate coroutines in one scope. Only the collect
            // Job is returned, so a caller can cancel collection through it, but the observe Job
            // is not returned.
            coroutineScope.launch {
                variable.observe(input, context)
            }
            return coroutineScope.launch {
                variable.collect(callback)
            }
            }
            5 -> {
                val attachment = input as Attachment
                // The attachment cast above is outside the try, so a wrong input type throws
                // instead of producing a Failure.
                val logger by (scope as CoroutineScope).taggedLogger("Chat:DownloadAttachment")

                return try {
                    val context = context as Context

                    val downloadManager =
                        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

                    // state is a function that maps the attachment to the Uri to download.
                    val url = (state as (Attachment) -> Uri).invoke(attachment)
                    // Fallback order: name, then title, then fallbackName, then a timestamp name.
                    // For example, a null name with title "report.pdf" gives "report.pdf", and
                    // "docs/a/b.txt" becomes the file name "b.txt". A name ending in '/' leaves a
                    // blank segment, so a timestamp name is used instead.
                    val name = attachment.name
                        ?: attachment.title
                        ?: fallbackName(attachment)
                        ?: "attachment_${SimpleDateFormat(
                            "yyyy-MM-dd_HH-mm-ss",
                            Locale.getDefault()
                        ).format(Date())}"

                    // Only the last path segment of the name is used as the file name
                    val fileName = name.substringAfterLast('/')
                        .substringAfterLast('\\')
                        .takeIf { it.isNotBlank() && it != "." && it != ".." }
                        ?: "attachment_${SimpleDateFormat(
                            "yyyy-MM-dd_HH-mm-ss",
                            Locale.getDefault()
                        ).format(Date())}"

                    // The log shows the full name, not the shortened fileName that is written to
                    // Downloads.
                    logger.d { "Downloading attachment. Name: $name, Uri: $url" }

                    // Creates a new download request
                    val request = DownloadManager.Request(url)
                        .setTitle(name) // Name of the file to download
                        .setDestinationInExternalPublicDir(
                            Environment.DIRECTORY_DOWNLOADS,
                            fileName
                        )
                        .setNotificationVisibility(
                            DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                        )

                    // Allows additional configuration of the download request
                    (callback as (DownloadManager.Request) -> Unit).invoke(request)

                    // The download id returned by enqueue is discarded, so Success only means the
                    // request was queued, not that the download finished.
                    downloadManager.enqueue(request)

                    Result.Success(Unit)
                } catch (e: Exception) {
                    logger.d { "Downloading attachment failed. Error: ${e.message}" }
                    // Any exception inside the try becomes this Failure, including a failed cast
                    // of context, state or callback.
                    Result.Failure(Error.ThrowableError("Could not download the attachment", e))
                }
            }
            6 -> {
            // This case has no effect beyond the verbose log line. Control falls through to the
            // final return Unit.
            val result = scope as Result<*>
            val readStateLogic = state as ReadStateLogic
            val channelType = input as String
            val channelId = context as String
            val messageId = callback as String

            readStateLogic.logger.v {
                "[markMessageRead] #doOnResult; completed($channelType:$channelId-$messageId): $result"
            }
            }
            else -> {
            // state holds the attachment waiting for permission, or null when nothing is pending.
            val _shouldRefreshPending = state as MutableState<Attachment?>

            // The attachment is only downloaded once the permission is granted
            if ((scope as PermissionState).status.isGranted) {
                val attachment = _shouldRefreshPending.value
                if (attachment != null) {
                    // The generator and interceptor are passed to downloadAttachment as bound
                    // function references.
                    val uriGenerator = input as DownloadUriGenerator
                    val requestInterceptor = callback as DownloadRequestInterceptor

                    downloadAttachment(
                        context as Context,
                        attachment,
                        uriGenerator::generateDownloadUri,
                        requestInterceptor::intercept,
                    )
                    // The attachment is cleared only after the download call, so running this
                    // again does not download it twice. Without permission, the value stays
                    // pending for a later run.
                    _shouldRefreshPending.value = null
                }
            }
            }
        }
        // Only case 6 and the default branch reach this return.
        return Unit
    }
}
