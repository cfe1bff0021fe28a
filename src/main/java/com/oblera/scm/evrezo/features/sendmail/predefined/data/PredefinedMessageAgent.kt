/*
 * Fetches the predefined message texts for a category and posts a usage record for a chosen text,
 * using the SendMailClient OkHttp client. Both calls are wrapped in Single.fromCallable, so no
 * request is made until something subscribes. The blocking execute then runs on whatever scheduler
 * the caller chooses. Calls go through FirebasePerfOkHttpClient.execute so that Firebase
 * Performance can time them.
 */
package com.oblera.scm.evrezo.features.sendmail.predefined.data

import app.config2.ApiEndpoints
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.oblera.scm.evrezo.model.submodels.predefinedmessage.PreDefinedMessage

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Named

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import org.json.JSONObject

class PredefinedMessageAgent @Inject constructor(
    @param:Named("SendMailClient") private val okHttpClient: OkHttpClient,
    private val gson: Gson
) {

    /**
     * Both requests use this category/ path. The GET appends the id, so id 42 gives the
     * category/42 path.
     */
    private val baseUrl = ApiEndpoints().apiV2Url + "category/"

    fun getPredefinedMessages(categoryId: String): Single<PreDefinedMessage> =
        Single.fromCallable { FirebasePerfOkHttpClient.execute(okHttpClient.newCall(createRequest(categoryId))) }
            .flatMap { response ->
                if (response.isSuccessful) {
                    // string() reads and closes the body. If Gson returns null, Single.just
                    // throws, and the subscriber receives an error.
                    Single.just(gson.fromJson(response.body?.string(), PreDefinedMessage::class.java))
                } else {
                    response.close()
                    // An exception thrown inside flatMap reaches the subscriber as onError,
                    // carrying the HTTP status message.
                    throw IllegalStateException(response.message.toString())
                }
            }

    /**
     * use closes the response after reading the flag. A non-2xx status gives false rather than an
     * error, while a network failure still surfaces as an error.
     */
    fun postAnalytics(categoryId: String, textId: String): Single<Boolean> =
        Single.fromCallable { FirebasePerfOkHttpClient.execute(okHttpClient.newCall(createStatisticsRequest(categoryId, textId))) }
            .flatMap { response -> Single.just(response.use { it.isSuccessful }) }

    /**
     * Category "12" with text "a7" gives the body {"category":"12","textid":"a7"}, sent as a POST
     * to the bare category/ path.
     */
    private fun createStatisticsRequest(categoryId: String, textId: String): Request {
        val jsonObjectToPost = JSONObject()
        jsonObjectToPost.put("category", categoryId)
        jsonObjectToPost.put("textid", textId)

        val body = RequestBody.create("application/json".toMediaTypeOrNull(), jsonObjectToPost.toString())

        return Request.Builder()
            .url(baseUrl)
            .addHeader("Accept", "application/json")
            .addHeader("Content-Type", "application/json")
            .post(body)
            .build()
    }

    private fun createRequest(categoryId: String): Request =
        Request.Builder()
            .url("$baseUrl$categoryId")
            .build()
}
