/*
 * Downloads the sticker list as raw text through the named OkHttp client, timed by Firebase
 * Performance. A non-success status closes the response and fails the Single with the status
 * message. Otherwise it emits the body text, or null if there is none.
 */
package com.oblera.scm.evrezo.messages.emoticon

import app.config2.ApiEndpoints
import com.google.firebase.perf.network.FirebasePerfOkHttpClient

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Named

import okhttp3.OkHttpClient
import okhttp3.Request

class EmoticonAgent @Inject constructor(@Named("QueryOkHttpClient") private val okHttpClient: OkHttpClient) {
    fun fetchEmoticons(): Single<String?> =
        Single.fromCallable { FirebasePerfOkHttpClient.execute(okHttpClient.newCall(createEmoticonRequest())) }
            .flatMap { httpResponse ->
                if (!httpResponse.isSuccessful) {
                    httpResponse.close()
                    throw IllegalStateException(httpResponse.message.toString())
                }
                // string() reads the whole body and closes it.
                Single.just(httpResponse.body?.string())
            }

    private fun createEmoticonRequest() = Request.Builder()
        .url(ApiEndpoints().messagesUrl + "v2/stickers")
        .build()

}
