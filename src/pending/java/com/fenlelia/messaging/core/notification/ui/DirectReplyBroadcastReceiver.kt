/*
 * Handles a direct-reply broadcast from a notification. It checks the action, the parcelled
 * NotificationMessage, its id and conversation id, and the typed reply text. It then marks the
 * conversation read in the cache, posts a sending state for that notification and sends the reply.
 * The send result runs on a main-thread executor, which shows either the reply-sent notification
 * or a send error. Dependencies come lazily from i3_2.e(), and replyUseCase and messageSender are
 * assigned in onReceive before the task that reads them is built.
 */
package com.fenlelia.messaging.core.notification.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.RemoteInput

import com.google.android.gms.internal.measurement.i3_2
import com.oblera.iberica.evrezo.R

import command.UpdateNotificationResultCommand

import handler.MessageSender
import handler.ReplyUseCase

import mapper.mapIdle
import mapper.mapNetwork

import model.NotificationMessage

import rx.RxFactory

import tasks.ErrorCallbacks
import tasks.ObservableTask
import tasks.SchedulerHolder
import tasks.TaskExecutor

import utils.hasContent

/**
 * broadcast Receiever for direct reply.
 */
public class DirectReplyBroadcastReceiver : BroadcastReceiver() {
    private val conversationCache by lazy { i3_2.e().provideConversationCache() }
    private val messageSenderLazy = lazy { i3_2.e().provideSendMessage() }
    private val executor = TaskExecutor(
        SchedulerHolder(RxFactory.mainThread()),
        ErrorCallbacks.DEFAULT,
        mapIdle()
    )

    private val taskDispatcher = RxFactory.createDispatcher(
        resultMapper = mapIdle(),
        schedulers = SchedulerHolder(RxFactory.mainThread()),
        errorMapper = mapNetwork()
    )
    /**
     * Resolved on first use, so the provider is not touched until a notification update is
     * actually sent.
     */
    private val notificationSenderLazy = lazy { i3_2.e().notificationSender }

    /**
     * Both lateinit fields are assigned only inside onReceive; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var replyUseCase: ReplyUseCase
    private lateinit var messageSender: MessageSender

    /**
     * Sends an update command of type 3 with the given state, keeping the message's subject and
     * alias and setting isRead to false.
     */
    private fun updateNotificationState(notificationMessage: NotificationMessage, state: Int) {
        notificationSenderLazy.value.send(
            UpdateNotificationResultCommand(
                notificationMessage.id,
                type = 3,
                state = state,
                subject = notificationMessage.subject,
                isRead = false,
                alias = notificationMessage.alias
            )
        )
    }

    override fun onReceive(context: Context, intent: Intent) {
        val notificationMessage =
            intent.getParcelableExtra<NotificationMessage>("com.fenlelia.messaging.getUi.utils.key_notification")
        val action = intent.action
        // The action only has to contain the reply action string, and the same string is later
        // used as the RemoteInput key.
        if (action != null && action.contains("com.fenlelia.messaging.getUi.utils.ReplyAction") && notificationMessage != null) {
            val messageId = notificationMessage.id
            if (messageId != null && messageId.hasContent()) {
                val conversationId = notificationMessage.conversationId

                // The send call below applies !! to conversationId, so it would throw if the id
                // were null at that point.
                if (conversationId.hasContent()) {
                    val remoteInput = RemoteInput.getResultsFromIntent(intent)

                    val replyValue = remoteInput?.getString("com.fenlelia.messaging.getUi.utils.ReplyAction")

                    // A missing RemoteInput bundle or blank reply text ends the broadcast with no
                    // cache, notification or send work.
                    if (replyValue != null && replyValue.hasContent()) {
                        messageSender = i3_2.e().provideMessageSender(context)
                        replyUseCase = i3_2.e().provideReplyUseCase(context)

                        // Runs before the send, so the conversation is marked read even if sending
                        // later fails.
                        updateCache(conversationId)

                        updateNotificationState(notificationMessage, STATE_SENDING_MESSAGE)

                        // The reply goes through messageSenderLazy, not the messageSender field,
                        // which only serves the error callback.
                        val sendResult = messageSenderLazy.value.invoke(
                            replyValue,
                            conversationId!!,
                            context.resources?.getString(R.string.mc_notification_failed_message),
                            notificationMessage
                        )
                        // On success the reply-sent notification is shown; on error the send error
                        // is shown.
                        executor.execute(
                            ObservableTask(
                                sendResult,
                                { replyUseCase.showReplySent(notificationMessage) },
                                { messageSender.showSendError() }
                            )
                        )
                    }
                }
            }
        }
    }

    // Marks the cached notifications of the conversation as read.
    private fun updateCache(conversationId: String?) {
        // A null id dispatches nothing.
        if (conversationId != null) {
            taskDispatcher.dispatch(
                conversationCache.markConversationAsRead(conversationId)
            )
        }
    }

    private companion object {
        /**
         * State value posted while the reply is being sent.
         */
        const val STATE_SENDING_MESSAGE = 5
    }
}
