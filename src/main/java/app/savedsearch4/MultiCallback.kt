/*
 * Adapts one object to callback interfaces from RxJava, AndroidX activity results, Play services
 * tasks, Stream chat calls and Didomi. An integer selector and a target object are fixed at
 * construction. Each override casts owner to the type that its branch expects and forwards the
 * value. Where one interface serves several targets, the selector picks the branch, and a selector
 * paired with the wrong owner type fails with a ClassCastException when the callback fires. Two
 * paths carry real logic: checking attachments picked for a new conversation, and postData, which
 * posts a gzip-compressed JSON log batch over HTTP.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.savedsearch4

import android.net.Uri
import android.util.Log

import app.analytics4.CategoryTreeMapper
import app.contact.chat.Finishable
import conversation.ConversationAttachments as StartConversationPresenter
import attachment.ImageAttachment
import app.drawing.ObjectHolder
import app.insertad.category2.CategoryChangeHandler
import app.insertad.category2.InsertAdCategoryPresenter
import app.form2.LoadingChangeEvent as LoadingEvent
import app.logs.ActionDispatcher
import app.messaging.ConversationStarter
import app.state3.ActionLambda
import app.tasks.CompletionHandler
import app.ui.util.ViewUtils2

import com.canhub.cropper.CropImageIntentChooser
import com.canhub.cropper.IntentChooserAccess
import com.google.android.datatransport.cct.CctTransportAccess
import com.google.android.datatransport.cct.internal.BatchedLogRequest
import com.google.android.datatransport.cct.internal.LogResponse
import com.google.android.datatransport.runtime.logging.Logging
import com.google.firebase.encoders.EncodingException
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.contact.chat.view.StartConversationActivity

import io.didomi.sdk.functionalinterfaces.DidomiCallable
import io.getstream.chat.android.models.AppSettings
import io.getstream.android.push.permissions.NotificationPermissionStatus
import io.getstream.android.push.permissions.PushNotificationPermissionRequester
import io.getstream.log.Priority
import io.getstream.log.TaggedLogger
import app.dispatch2.LibraryPrivates
import io.getstream.log.StreamLog
import io.getstream.result.extractCause

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream


/**
 * Shared callback adapter; [apiLevel] selects how the wrapped [owner] is invoked.
 */
class MultiCallback(val apiLevel: Int, val owner: Any) :
    io.reactivex.rxjava3.functions.Consumer<Any>,
    androidx.activity.result.ActivityResultCallback<Any?>,
    com.google.android.gms.tasks.OnSuccessListener<Any?>,
    com.google.android.gms.tasks.OnFailureListener,
    io.reactivex.rxjava3.functions.Function<Any, Any>,
    io.reactivex.rxjava3.functions.Action,
    DidomiCallable,
    io.getstream.result.call.Call.Callback<Any>,
    com.google.android.gms.tasks.Continuation<Any?, Any?> {

    /**
     * Any task failure reports false to the completion handler, and the exception itself is not
     * passed on.
     */
    override fun onFailure(e: Exception) {
        (owner as CompletionHandler).invoke(false)
    }

    /**
     * Selector 8 relays a notification permission answer, and 20 validates attachment URIs picked
     * for a new conversation. Any other value is treated as an image cropper's activity result.
     */
    override fun onActivityResult(p0: Any?) {
        when (apiLevel) {
            8 -> {
                val locationResult = owner as PushNotificationPermissionRequester
                val isPermissionGranted = p0 as Boolean
                // The logger is fetched by passing the member name as a string to
                // LibraryPrivates.call, so that string must match the requester's member exactly
                // or this branch fails at run time.
                val log = LibraryPrivates.call(PushNotificationPermissionRequester::class.java, locationResult, "getLogger") as TaggedLogger
                val priority = Priority.VERBOSE
                val tag = log.tag
                // The verbose line is built and written only when the logger's validator allows
                // that priority for its tag.
                if (log.validator.isLoggable(priority, tag)) {
                    log.delegate.log(priority, tag, "[registerPermissionCallback] completed: $isPermissionGranted", null)
                }
                // A true answer maps to GRANTED and false to DENIED, and p0 must be a non-null
                // Boolean or the cast throws.
                if (isPermissionGranted) {
                    LibraryPrivates.call(PushNotificationPermissionRequester::class.java, locationResult, "onPermissionStatus\$stream_android_push_permissions_release", NotificationPermissionStatus.GRANTED)
                } else {
                    LibraryPrivates.call(PushNotificationPermissionRequester::class.java, locationResult, "onPermissionStatus\$stream_android_push_permissions_release", NotificationPermissionStatus.DENIED)
                }
            }
            20 -> {
                val activity = owner as StartConversationActivity
                // The picker may hand back null or an empty list, and in that case nothing changes
                // and no message is shown.
                val attachments = p0 as List<Uri>?
                val presenter = activity.presenter
                if (attachments.isNullOrEmpty()) {
                    return
                }
                val context = presenter.context
                // More than four URIs rejects the whole pick with a count error, while exactly
                // four passes on to the size check.
                if (attachments.size > 4) {
                    (presenter.a as Finishable?)?.let { finishable ->
                        ViewUtils2.showSnackbarRes((finishable as StartConversationActivity).binding.root, R.string.attachment_count_error)
                    }
                } else {
                    // Every attachment must be readable and at most 16 MiB
                    var hasValidSize = true
                    for (attachment in attachments) {
                        // A URI the resolver cannot open gives a null descriptor, which the elvis
                        // fallback counts as invalid.
                        val afd = context.getContentResolver().openAssetFileDescriptor(attachment, "r")
                        hasValidSize = afd?.use { fd ->
                            val size = fd.length
                            // A reported length that is not positive fails, and the upper limit is
                            // inclusive: 16777216 bytes passes while 16777217 fails.
                            size > 0 && size <= 16777216L
                        } ?: false
                        if (!hasValidSize) {
                            // The first bad file stops the loop, so afterwards hasValidSize tells
                            // whether every file passed.
                            break
                        }
                    }
                    if (!hasValidSize) {
                        (presenter.a as Finishable?)?.let { finishable ->
                            ViewUtils2.showSnackbarRes((finishable as StartConversationActivity).binding.root, R.string.attachment_size_error)
                        }
                        // Returning here leaves the presenter's earlier attachment list untouched.
                        return
                    }
                    var isValidMimeType = true
                    for (attachment in attachments) {
                        val mimeType = context.getContentResolver().getType(attachment)
                        // A type passes if SUPPORTED_MIME_TYPES contains it or it starts with
                        // "image/", and a URI whose type cannot be resolved fails.
                        isValidMimeType = mimeType != null && (StartConversationPresenter.SUPPORTED_MIME_TYPES.contains(mimeType) || mimeType.startsWith("image/"))
                        if (!isValidMimeType) {
                            break
                        }
                    }
                    if (!isValidMimeType) {
                        (presenter.a as Finishable?)?.let { finishable ->
                            ViewUtils2.showSnackbarRes((finishable as StartConversationActivity).binding.root, R.string.attachment_type_error)
                        }
                        return
                    }
                    // Only after the count, size and type checks all pass are the URIs wrapped as
                    // ImageAttachment objects, which replace the previous attachments before the
                    // views are redrawn.
                    presenter.attachments = attachments.map { ImageAttachment(it, null, null) }
                    presenter.updateAttachmentViews()
                }
            }
            else -> {
                // Every selector other than 8 and 20 lands here, so owner must be a
                // CropImageIntentChooser.
                val cropper = owner as CropImageIntentChooser
                val activityRes = p0 as androidx.activity.result.ActivityResult
                // The crop screen's callback: a uri loads that image to crop, a null uri or a
                // cancel ends the screen cancelled.
                val callback = IntentChooserAccess.callback(cropper)
                // Any result code other than -1 cancels.
                if (activityRes.resultCode == -1) {
                    val data = activityRes.data
                    var uri: Uri? = data?.data
                    // When the result carries no data URI, the camera's uri is used.
                    if (uri == null) {
                        uri = IntentChooserAccess.cameraImageUri(cropper)
                    }
                    // Even with a success code, the callback can receive null when neither the
                    // result nor the camera uri holds one.
                    callback.onSuccess(uri)
                } else {
                    callback.onCancelled()
                }
            }
        }
    }

    /**
     * Sends one batched log request and turns each outcome into a response holding a status code,
     * an optional redirect URL and a wait time. The URL comes from request.first, the
     * BatchedLogRequest body from request.second and an optional API key from request.third. The
     * owner must be the transport that supplies the read timeout and the encoder. Failures while
     * connecting or writing become 500 or 400 responses instead of exceptions, but an IOException
     * while reading the reply reaches the caller.
     */
    @Throws(IOException::class)
    fun postData(request: ObjectHolder): Any {
        val transport = owner
        val url = request.first as URL
        val tag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // transport.
        connection.connectTimeout = 30000
        connection.readTimeout = CctTransportAccess.readTimeout(transport)
        connection.doOutput = true
        // Redirects are not followed here; a 301, 302 or 307 goes back to the caller together with
        // its Location instead.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // These headers declare a gzip body, which matches the GZIPOutputStream wrapping below,
        // and accept a gzip reply.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.third as String?
        if (apiKey != null) {
            // The key header is sent only when a key was given.
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        // Opening the output stream is what connects, so connection errors surface inside this
        // try.
        try {
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val dataEncoder = CctTransportAccess.dataEncoder(transport)
                    val requestBody = request.second as BatchedLogRequest
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    // The encoder flushes inside the gzip block so buffered text reaches the
                    // compressed body before the streams close.
                    dataEncoder.encode(requestBody, writer)
                }
            }
        } catch (e: ConnectException) {
            // Unreachable and unknown hosts are both reported as 500, with no redirect URL and
            // zero wait.
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return CctTransportAccess.response(500, null, 0L)
        } catch (e: UnknownHostException) {
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return CctTransportAccess.response(500, null, 0L)
        } catch (e: EncodingException) {
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return CctTransportAccess.response(400, null, 0L)
        } catch (e: IOException) {
            // ConnectException and UnknownHostException are caught first because both are
            // IOException subclasses. Any other IO error while writing is reported as 400, the
            // same as an encoding failure.
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return CctTransportAccess.response(400, null, 0L)
        }
        // Reading the status code waits for the server's reply, and an IOException here propagates
        // to the caller.
        val responseCode = connection.responseCode
        val httpLogTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(httpLogTag, 4)) {
            Log.i(httpLogTag, String.format("Status Code: %d", responseCode))
        }
        Logging.i("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        Logging.i("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // For example, a 307 whose Location names another host returns that code, the URL built
        // from Location and a wait of 0.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val headerField = connection.getHeaderField("Location")
            return CctTransportAccess.response(responseCode, URL(headerField), 0L)
        }
        // Any other non-200 status, such as 404 or 503, returns that code without reading a body.
        if (responseCode != 200) {
            return CctTransportAccess.response(responseCode, null, 0L)
        }
        connection.inputStream.use { inputStream ->
            val stream: InputStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                GZIPInputStream(inputStream)
            } else {
                inputStream
            }
            stream.use { responseStream ->
                val nextRequestMillis = LogResponse.fromJson(BufferedReader(InputStreamReader(responseStream))).nextRequestWaitMillis
                return CctTransportAccess.response(responseCode, null, nextRequestMillis)
            }
        }
    }

    /**
     * Runs owner as a no-argument function and drops its result.
     */
    override fun call() {
        (owner as Function0<*>).invoke()
    }

    /**
     * Selector 10 sends the task result to an ActionDispatcher, and every other selector sends it
     * to an ActionLambda.
     */
    override fun onSuccess(p0: Any?) {
        when (apiLevel) {
            10 -> {
                (owner as ActionDispatcher).invoke(p0)
            }
            else -> {
                (owner as ActionLambda).invoke(p0)
            }
        }
    }

    /**
     * Whatever the task's outcome, its completion counts the latch down once, releasing a waiting
     * thread when that was the last count; the continuation's own result is null.
     */
    override fun then(task: com.google.android.gms.tasks.Task<Any?>): Any? {
        (owner as CountDownLatch).countDown()
        return null
    }

    /**
     * A successful call stores the AppSettings into owner.c. A failure is only logged at ERROR
     * under "Chat:AppSettingManager", with the extracted cause attached as the throwable when
     * there is one.
     */
    override fun onResult(result: io.getstream.result.Result<Any>) {
        val manager = owner as b1.o_2
        if (result is io.getstream.result.Result.Success<*>) {
            manager.c = result.value as AppSettings
            return
        }
        if (result is io.getstream.result.Result.Failure) {
            val failure = result
            val error = failure.value.extractCause()
            if (error == null) {
                val validator = StreamLog.internalValidator
                val priority = Priority.ERROR
                if (validator.isLoggable(priority, "Chat:AppSettingManager")) {
                    StreamLog.internalLogger.log(priority, "Chat:AppSettingManager", "[loadAppSettings] failed: " + failure.value, null)
                    return
                }
            } else {
                val validator = StreamLog.internalValidator
                val priority = Priority.ERROR
                if (validator.isLoggable(priority, "Chat:AppSettingManager")) {
                    StreamLog.internalLogger.log(priority, "Chat:AppSettingManager", "[loadAppSettings] failed: " + failure.value, error)
                }
            }
        }
    }

    /**
     * Selector 18 tells a SearchListingPresenter that its request finished, while any other
     * selector emits a not-loading event to the category presenter's loading observer.
     */
    override fun run() {
        when (apiLevel) {
            18 -> {
                (owner as SearchListingPresenter).onRequestFinished()
            }
            else -> {
                (owner as InsertAdCategoryPresenter).loadingChangeObserver.onNext(LoadingEvent(false))
            }
        }
    }

    /**
     * Both branches cast p0 to a category list and return the mapper's output as a map, so the
     * selector does not change the result.
     */
    override fun apply(p0: Any): Any {
        val mapper = owner as CategoryTreeMapper
        return when (apiLevel) {
            13 -> {
                @Suppress("UNCHECKED_CAST")
                mapper.invoke(p0 as List<app.category4.Category>) as Map<*, *>
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                mapper.invoke(p0 as List<app.category4.Category>) as Map<*, *>
            }
        }
    }

    /**
     * Each selector casts owner to one handler type and passes p0 through unchanged. Several
     * selectors share a type (2 and 3, 4 to 7, 15 to 17, 22 and 23), and any unlisted selector
     * falls to ActionLambda.
     */
    override fun accept(p0: Any) {
        when (apiLevel) {
            // Selector 0 needs a SavedSearchHandler owner, whose own selector then decides how p0
            // is read.
            0 -> {
                (owner as SavedSearchHandler).invoke(p0)
            }
            2 -> {
                (owner as ListingLoadHandler).invoke(p0)
            }
            3 -> {
                (owner as ListingLoadHandler).invoke(p0)
            }
            4 -> {
                (owner as ListingUpdateHandler).invoke(p0)
            }
            5 -> {
                (owner as ListingUpdateHandler).invoke(p0)
            }
            6 -> {
                (owner as ListingUpdateHandler).invoke(p0)
            }
            7 -> {
                (owner as ListingUpdateHandler).invoke(p0)
            }
            15 -> {
                (owner as ConversationStarter).invoke(p0)
            }
            16 -> {
                (owner as ConversationStarter).invoke(p0)
            }
            17 -> {
                (owner as ConversationStarter).invoke(p0)
            }
            22 -> {
                (owner as CategoryChangeHandler).invoke(p0)
            }
            23 -> {
                (owner as CategoryChangeHandler).invoke(p0)
            }
            28 -> {
                (owner as ActionDispatcher).invoke(p0)
            }
            else -> {
                (owner as ActionLambda).invoke(p0)
            }
        }
    }
}
