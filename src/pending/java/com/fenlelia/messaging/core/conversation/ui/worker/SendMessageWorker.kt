/*
 * Background work that sends one conversation message. WorkManager builds it through the
 * two-argument constructor, which supplies a new send request and the shared Gson instance. The
 * work reads the token and ids from its input data, parses the message JSON and runs the send. A
 * successful send becomes a success result and any error becomes a failure result.
 */
package com.fenlelia.messaging.core.conversation.ui.worker

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import aw.SingleResult
import bx.Schedulers
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.google.android.gms.internal.measurement.i3_2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oblera.iberica.evrezo.R
import g2.ResultFactory
import java.lang.reflect.Type
import w5.ConversationRequestBody
import w5.SendMessageRequest
import w5.WorkKeys

/**
 * Executes a background request for send a message.
 */
class SendMessageWorker constructor(
    appContext: Context,
    workerParams: WorkerParameters,
    private val sendMessageRequest: SendMessageRequest,
    private val gson: Gson) : RxWorker(appContext, workerParams) {

    private val failedMessage: String?

    @Suppress("unused")
    constructor(appContext: Context, workerParams: WorkerParameters) : this(appContext,
                                                                            workerParams,
                                                                            SendMessageRequest(appContext),
                                                                            i3_2.e().gson)

    init {
        // Notification text handed to the send request, read once when the worker is built.
        failedMessage = appContext.resources?.getString(R.string.mc_notification_failed_message)
    }

    override fun createWork(): SingleResult {
        val token = inputData.getString(WorkKeys.AUTHORIZATION)
        val adId = inputData.getString(WorkKeys.ADVERT_ID)
        val buyerId = inputData.getString(WorkKeys.BUYER_ID)
        val peerId = inputData.getString(WorkKeys.PEER_ID)
        // Any of these keys may be missing from the input data, in which case the request carries
        // null for it.
        val conversationRequest = ConversationRequest(peerId,
                                                      buyerId,
                                                      adId,
                                                      token)
        val message = inputData.getString(WorkKeys.REQUEST_BODY) // message json

        // Without a body string, or when the string parses to null, the worker reports success at
        // once and no request is made.
        if (message != null) {

            // The type token gives Gson the target type for parsing the stored JSON.
            val type: Type = object : TypeToken<ConversationRequestBody?>() {}.type
            val body = gson.fromJson<ConversationRequestBody?>(message, type)

            if (body != null) {

                val failedMessage = failedMessage
                // Retries and delays both run on the io scheduler
                return sendMessageRequest.execute(body,
                                                  conversationRequest,
                                                  Schedulers.io(),
                                                  Schedulers.io(),
                                                  failedMessage)
                    .map { ResultFactory.success() }
                    .onErrorReturn { ResultFactory.failure() }
            }
        }

        // A success here means WorkManager treats the work as finished even though nothing was
        // sent.
        return SingleResult.just(ResultFactory.success())
    }

}
