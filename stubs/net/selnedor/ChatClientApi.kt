/*
 * Stand-in for the chat SDK's API (its ChatApi; no registry serves the SDK), under the name the
 * app's copy of the SDK's API layer gives it: the requests that layer hands on, each as a call.
 */
package net.selnedor

import app.chat.token.ProgressCallback
import app.coroutines3.CallAdapterCall
import io.getstream.chat.android.models.Device
import io.getstream.chat.android.models.FilterObject
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Reaction
import io.getstream.chat.android.models.querysort.QuerySortByField
import java.io.File
import queries.ChannelQuery
import queries.ChannelQueryRequest
import queries.ThreadsQuery

/**
 * Declares the chat requests the API layer hands on, each returning a CallAdapterCall, except
 * warmUp, disconnect and setConnectionId, which return nothing.
 */
interface ChatClientApi {
    fun warmUp()
    fun queryChannel(channelType: String, channelId: String, query: ChannelQuery): CallAdapterCall
    fun queryChannels(query: ChannelQueryRequest): CallAdapterCall
    fun queryChannelsPage(channelFilter: FilterObject, filter: FilterObject, limit: Int?, offset: Int?): CallAdapterCall
    fun queryThreads(queryThreadsRequest: ThreadsQuery): CallAdapterCall
    fun getRepliesMore(limit: Int, messageId: String, firstId: String): CallAdapterCall
    fun queryMembers(channelType: String, channelId: String, filter: FilterObject, sort: QuerySortByField): CallAdapterCall
    fun watchChannel(channelType: String, channelId: String): CallAdapterCall
    fun updateMessage(message: Message): CallAdapterCall
    fun markRead(channelType: String, channelId: String, messageId: String): CallAdapterCall
    fun truncateChannel(channelType: String, channelId: String): CallAdapterCall
    fun acceptInvite(channelType: String, channelId: String, message: String): CallAdapterCall
    fun sendEvent(eventType: String, channelType: String, channelId: String, extraData: Map<String, Any>): CallAdapterCall
    fun sendMessage(message: Message, channelType: String, channelId: String): CallAdapterCall
    fun sendImage(channelType: String, channelId: String, image: File, progress: ProgressCallback): CallAdapterCall
    fun sendFile(channelType: String, channelId: String, file: File, progress: ProgressCallback): CallAdapterCall
    fun getMessage(messageId: String): CallAdapterCall
    fun deleteMessage(messageId: String, hard: Boolean): CallAdapterCall
    fun downloadFile(url: String): CallAdapterCall
    fun sendReaction(reaction: Reaction, enforceUnique: Boolean): CallAdapterCall
    fun deleteReaction(messageId: String, reactionType: String): CallAdapterCall
    fun getReplies(limit: Int, messageId: String): CallAdapterCall
    fun flagMessage(messageId: String): CallAdapterCall
    fun muteUser(userId: String): CallAdapterCall
    fun unmuteUser(userId: String): CallAdapterCall
    fun flagUser(userId: String): CallAdapterCall
    fun answerPoll(messageId: String, pollId: String, answer: String): CallAdapterCall
    fun castPollVote(messageId: String, pollId: String, optionId: String): CallAdapterCall
    fun removePollVote(messageId: String, pollId: String, voteId: String): CallAdapterCall
    fun addPollOption(pollId: String, option: String): CallAdapterCall
    fun getPoll(pollId: String): CallAdapterCall
    fun getMutes(): CallAdapterCall
    fun addMembers(id: String, members: List<String>): CallAdapterCall
    fun addDevice(device: Device): CallAdapterCall
    fun disconnect()
    fun setConnectionId(userId: String, connectionId: String)
}
