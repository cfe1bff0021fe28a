/*
 * Fetches an ad from the Adverticum endpoint in two OkHttp steps. First callAdverticum makes sure
 * a user id exists: when the feature is enabled and no id is stored, it requests one from the
 * "iaur" path and saves it through the preferences handler. Then it posts a JSON body to the "ia"
 * path and parses the reply with Gson. Both steps block on io threads, and the callback runs on
 * the main thread. Subclasses supply the enabled flag, the app id and whether to log, and every
 * subscription is kept in one CompositeDisposable that dispose ends.
 */
package hu.evrezo.components.adverticum.presenter

import android.content.Context
import android.text.TextUtils
import app.config2.ApiEndpoints
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import hu.evrezo.components.adverticum.data.AdverticumError
import hu.evrezo.components.adverticum.data.AdverticumPreferencesHandler
import hu.evrezo.components.adverticum.data.AdverticumRequestData
import hu.evrezo.components.adverticum.data.AdverticumResponse
import hu.evrezo.components.adverticum.data.interfaces.AdverticumCallback
import hu.evrezo.components.adverticum.logger.AdverticumLogger
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

abstract class AdverticumManager(
    val context: Context,
    private val gsonBuilder: GsonBuilder
) {

    constructor(context: Context) : this(context, GsonBuilder())

    abstract fun enabled(): Boolean
    abstract fun appId(): String
    /**
     * This is read once, while the logger field below is built, so later changes to its result are
     * not seen.
     */
    open fun shouldLog(): Boolean = false


    val logger = AdverticumLogger().apply {
        enabled = shouldLog()
    }

    internal val okHttpClient = OkHttpClient()
    private val adverticumHandler = AdverticumPreferencesHandler(context)
    /**
     * After dispose this container stays disposed, so later callAdverticum subscriptions are
     * disposed as soon as they are added and their callback never fires.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * A manager that is finalized without an explicit dispose still disposes its pending
     * subscriptions here.
     */
    protected fun finalize() = dispose()

    fun dispose() = compositeDisposable.dispose()

    fun callAdverticum(
        adverticumRequestData: AdverticumRequestData,
        adverticumCallback: AdverticumCallback
    ) {
        compositeDisposable.add(
        getUserIdFromAdverticum()
            .flatMap {
                // The emitted id is ignored; the next step reads the stored id again. So when the
                // feature is disabled and nothing is stored, the default id passes the first step
                // but this step fails with "UserId error".
                sendAdverticumRequest(adverticumRequestData)
            }
            .doOnSuccess { response ->
                // Fire the optional tracking URL without waiting for its result
                response.customTrackingURL?.let {
                    try {
                        // Blank or whitespace-only URLs are skipped, and a malformed one makes the
                        // builder throw, which the catch below only logs.
                        if (!TextUtils.isEmpty(it.trim())
                        ) {

                            val request = Request.Builder()
                                .url(it)
                                .build()
                            logRequest("customUrl", request)

                            // enqueue returns at once, so the ad response is delivered without
                            // waiting, and a failure of the tracking call never reaches the
                            // callback.
                            okHttpClient.newCall(request).enqueue(object : Callback {
                                override fun onFailure(call: Call, e: IOException) {
                                    logger.log("customUrl-exception", e)
                                }

                                override fun onResponse(call: Call, response: Response) {
                                    logResponse("customUrl", response)
                                    // The body is never read, so closing here releases the
                                    // response.
                                    response.close()
                                }
                            })
                        }
                    } catch (e: Exception) {
                        logger.log("customUrl-exception", e)
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<AdverticumResponse>() {
                // The callback is invoked before the result is logged.
                override fun onSuccess(adverticumResponse: AdverticumResponse) {
                    adverticumCallback.handleResponse(adverticumResponse)
                    logger.log("adverticumResponse", adverticumResponse)
                }

                override fun onError(t: Throwable) {
                    adverticumCallback.handleError(t)
                    logger.log("exception", t)
                }
            })
        )
    }


    private fun getUserIdFromAdverticum(): Single<String> {
        return Single.create<String> {
            // A request is made only when no id is stored and the feature is enabled; otherwise
            // the current id is emitted, which is the fixed default when disabled.
            if (!hasUserId() && enabled()) {

                val url = ApiEndpoints().adverticumUrl + "iaur"

                val request = Request.Builder()
                    .url(url)
                    .build()

                logRequest("userId", request)

                val response = okHttpClient.newCall(request).execute()

                logResponse("userId", response)

                if (response.isSuccessful) {
                    // string() reads the whole body and closes the response; on success the raw
                    // body text is stored and emitted as the id.
                    val body = response.body?.string()
                    if (null != body) {
                        setUserId(body)
                        it.onSuccess(body)
                    } else {
                        it.onError(AdverticumError("UserId error"))
                    }

                } else {
                    response.close()
                    it.onError(AdverticumError("UserId error"))
                }
            } else {
                it.onSuccess(getUserId())
            }
        }
    }

    private fun sendAdverticumRequest(adverticumRequestData: AdverticumRequestData): Single<AdverticumResponse> {
        return Single.create {
            if (hasUserId()) {
                // Any exception from building, sending or parsing the request is caught and passed
                // to onError.
                try {
                    val response: Response = createAdverticumRequest(adverticumRequestData)
                    logResponse("adverticum", response)
                    val bodyString = response.body?.string()
                    // A non-2xx status or a missing body fails with a generic error; the body has
                    // already been read in either case.
                    if (response.isSuccessful && bodyString != null) {
                        it.onSuccess(Gson().fromJson(bodyString, AdverticumResponse::class.java))
                    } else {
                        it.onError(AdverticumError("The network request Failed"))
                    }
                } catch (e: Exception) {
                    logger.log("Exception", e)
                    it.onError(e)
                }
            } else {
                it.onError(AdverticumError("UserId error"))
            }
        }
    }

    private fun createAdverticumRequest(adverticumRequestData: AdverticumRequestData): Response {
        val request = Request.Builder()
            .addHeader("Accept", "application/json")
            .addHeader("Content-Type", "application/json")
            .url(ApiEndpoints().adverticumUrl + "ia")
            .post(createAdverticumRequestBody(adverticumRequestData))
            .build()

        logRequest("adverticum", request)
        return okHttpClient.newCall(request).execute()
    }

    private fun createAdverticumRequestBody(adverticumRequestData: AdverticumRequestData): RequestBody {

        // LinkedHashMap keeps insertion order, so the JSON keys appear in this order. Numeric
        // fields become strings, so a delay of 5 is sent as "delayed":"5".
        val parameters: MutableMap<String, Any> = LinkedHashMap()
        parameters["appid"] = appId()
        parameters["zoneid"] = adverticumRequestData.zoneId
        // When the feature is disabled this is the fixed default, even if an id is stored.
        parameters["userid"] = getUserId()
        parameters["delayed"] = adverticumRequestData.delay.toString()
        parameters["width"] = adverticumRequestData.width.toString()
        parameters["height"] = adverticumRequestData.width.toString()
        parameters["types"] = "IMAGE,TEXT,HTML,MARKUP"
        parameters["customtarget"] = adverticumRequestData.customTarget

        logger.log("parameters", parameters)
        // The body is serialized with the injected GsonBuilder, while responses are parsed with a
        // plain Gson instance.
        return RequestBody.create("application/json".toMediaTypeOrNull(), gsonBuilder.create().toJson(parameters))
    }

    /**
     * The stored id is consulted only when enabled.
     */
    private fun getUserId(): String {
        return if (enabled()) {
            adverticumHandler.getUserId()
        } else {
            "0000001"
        }
    }

    private fun setUserId(id: String) {
        adverticumHandler.setUserId(id)
    }

    private fun hasUserId(): Boolean {
        return adverticumHandler.hasUserId()
    }

    /**
     * Wraps AdverticumRequestData.Builder, setting zone id, width, custom target and delay.
     */
    fun createRequestData(
        zoneId: String,
        width: Int,
        customTarget: String, delay: Int
    ): AdverticumRequestData {
        return AdverticumRequestData.Builder()
            .zoneId(zoneId)
            .width(width)
            .customTarget(customTarget)
            .delay(delay)
            .build()
    }

    /**
     * Both helpers skip null and log the object and its headers as two entries, which the logger
     * drops unless it is enabled.
     */
    internal fun logRequest(keyName: String, request: Request?) {
        if (null != request) {
            logger.log("$keyName request", request)
            logger.log("$keyName requestHeader", request.headers)
        }
    }

    internal fun logResponse(keyName: String, response: Response?) {
        if (null != response) {
            logger.log("$keyName response", response)
            logger.log("$keyName responseHeader", response.headers)
        }
    }

    companion object

}
