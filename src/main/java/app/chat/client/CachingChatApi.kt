/*
 * Wraps a Card2 delegate behind ChatClientApi so that repeated identical read requests share one
 * running call instead of each reaching the delegate. Six methods use this sharing: queryChannel,
 * queryChannels, getRepliesMore, queryMembers, getMessage and getReplies. Each builds an Int key
 * from its arguments with the 31-multiplier hash pattern and passes it to getOrCreateCall,
 * together with a lambda that calls the delegate. getOrCreateCall returns the ActionRunner already
 * held in distinctCache for that key, or creates one on taskRunner and stores it; the runner's
 * callback removes the key again. Every other method forwards straight to the delegate with no
 * caching.
 */
package app.chat.client

import queries.ChannelQuery
import queries.ChannelQueryRequest
import queries.ThreadsQuery

import app.chat.token.ProgressCallback
import app.chat.ui3.Card2
import app.coroutines3.ActionRunner
import app.coroutines3.CallAdapterCall
import app.scope.CoroutineScopeHolder

import io.getstream.chat.android.client.api2.model.requests.QueryChannelRequest
import io.getstream.chat.android.models.Device
import io.getstream.chat.android.models.FilterObject
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Reaction
import io.getstream.chat.android.models.querysort.QuerySortByField

import java.io.File
import java.util.concurrent.ConcurrentHashMap

import io.getstream.log.Priority as LogLevel
import log.Logger2

import net.selnedor.ChatClientApi

/**
 * Ensures identical chat-related calls are not queued multiple times.
 * 
 * It creates a hash based on request parameters (e.g., channelId, messageId).
 * 
 * If a call with the same hash is already cached, it returns that existing [ActionRunner].
 */
internal class CachingChatApi(
    private val taskRunner: CoroutineScopeHolder,
    val delegate: Card2,
) : ChatClientApi {

    /**
     * Maps request keys to ActionRunner instances. Values are typed Any and read back with a safe
     * cast, so a stored value that is not an ActionRunner counts as absent. The only removals here
     * come from the callback each runner is given, so the map holds just the calls created through
     * getOrCreateCall whose callbacks have not run yet.
     */
    @JvmField val distinctCache: ConcurrentHashMap<Int, Any> = ConcurrentHashMap()

    override fun warmUp() = delegate.warmUp()
    
    override fun queryChannel(
        channelType: String, 
        channelId: String, 
        query: ChannelQuery
    ): CallAdapterCall {
        // The QueryChannelRequest is built only so its hashCode can feed the key; the delegate
        // still receives the original query. Two requests with equal type, id and request hash get
        // the same key, so the second caller gets the first caller's runner.
        return QueryChannelRequest(
            query.state,
            query.watch,
            query.presence,
            query.messages,
            query.watchers,
            query.members,
            query.data
        )
            .let { networkRequest ->
                val uniqueKey = (channelType.hashCode() * 31 + channelId.hashCode()) * 31 +
                    networkRequest.hashCode()
            
                // logDebug takes a lambda, so this string is only built when the debug tag is
                // loggable.
                logDebug { "[queryChannel] channelType: $channelType, channelId: $channelId, uniqueKey: $uniqueKey" }

                getOrCreateCall(uniqueKey) { 
                    delegate.queryChannel(channelType, channelId, query) 
                }
            }
    }

    override fun queryChannels(
        query: ChannelQueryRequest
    ): CallAdapterCall {
        // The key is the request's own hashCode, so whether two requests share a call depends
        // entirely on how ChannelQueryRequest defines hashCode.
        query.hashCode().let { uniqueKey -> 
            logDebug { "[queryChannels] query: $query, uniqueKey: $uniqueKey" }

            return getOrCreateCall(uniqueKey) { 
                delegate.queryChannels(query) 
            }
        }
    }

    /**
     * Paged channel queries and thread queries bypass distinctCache; each call reaches the
     * delegate.
     */
    override fun queryChannelsPage(
        channelFilter: FilterObject,
        filter: FilterObject,
        limit: Int?,
        offset: Int?
    ): CallAdapterCall = delegate.queryChannelsPage(channelFilter, filter, limit, offset)

    override fun queryThreads(
        queryThreadsRequest: ThreadsQuery
    ): CallAdapterCall = delegate.queryThreads(queryThreadsRequest)

    override fun getRepliesMore(
        limit: Int,
        messageId: String,
        firstId: String
    ): CallAdapterCall {
        // Int.hashCode() returns the value itself. With message hash m, first-id hash f and limit
        // 20, the key is (m*31 + f)*31 + 20, with Int overflow wrapping silently.
        val uniqueKey = (messageId.hashCode() * 31 + firstId.hashCode()) * 31 +
            limit.hashCode()

        logDebug { "[getRepliesMore] messageId: $messageId, firstId: $firstId, limit: $limit, uniqueKey: $uniqueKey" }
        val networkBlock: () -> CallAdapterCall = { delegate.getRepliesMore(limit, messageId, firstId) }

        return getOrCreateCall(uniqueKey, networkBlock)
    }

    /**
     * The key covers filter and sort, so the same channel queried with a different filter or sort
     * gets a separate call.
     */
    override fun queryMembers(
        channelType: String,
        channelId: String,
        filter: FilterObject,
        sort: QuerySortByField
    ): CallAdapterCall {
        // 0, 30 and the trailing 1 are constant parts of the key
        val uniqueKey = (((((channelType.hashCode() * 31 + channelId.hashCode()) * 31 + 0) * 31 + 30) * 31 +
            filter.hashCode()) * 31 + sort.hashCode()) * 31 + 1

        logDebug { "[queryMembers] uniqueKey: $uniqueKey" }
        val networkBlock: () -> CallAdapterCall = { 
            delegate.queryMembers(channelType, channelId, filter, sort) 
        }

        return getOrCreateCall(uniqueKey, networkBlock)
    }

    /**
     * This write, like the others that follow, is forwarded unchanged, so two identical requests
     * both reach the delegate.
     */
    override fun watchChannel(
        channelType: String,
        channelId: String
    ): CallAdapterCall = delegate.watchChannel(channelType, channelId)

    override fun updateMessage(
        message: Message
    ): CallAdapterCall = delegate.updateMessage(message)
    
    override fun markRead(
        channelType: String,
        channelId: String,
        messageId: String
    ): CallAdapterCall = delegate.markRead(channelType, channelId, messageId)
    
    override fun truncateChannel(
        channelType: String,
        channelId: String
    ): CallAdapterCall = delegate.truncateChannel(channelType, channelId)

    override fun acceptInvite(
        channelType: String,
        channelId: String,
        message: String
    ): CallAdapterCall = delegate.acceptInvite(channelType, channelId, message)

    override fun sendEvent(
        eventType: String,
        channelType: String,
        channelId: String,
        extraData: Map<String, Any>
    ): CallAdapterCall = delegate.sendEvent(eventType, channelType, channelId, extraData)

    override fun sendMessage(
        message: Message,
        channelType: String,
        channelId: String
    ): CallAdapterCall = delegate.sendMessage(message, channelType, channelId)
    
    override fun sendImage(
        channelType: String,
        channelId: String,
        image: File,
        progress: ProgressCallback
    ): CallAdapterCall = delegate.sendImage(channelType, channelId, image, progress)
    
    override fun sendFile(
        channelType: String,
        channelId: String,
        file: File,
        progress: ProgressCallback
    ): CallAdapterCall = delegate.sendFile(channelType, channelId, file, progress)
    
    override fun getMessage(
        messageId: String
    ): CallAdapterCall {
        // The key is only the message id hash, so concurrent fetches of the same message share one
        // runner.
        val uniqueKey = messageId.hashCode()
        logDebug { "[getMessage] messageId: $messageId, uniqueKey: $uniqueKey" }
        val networkBlock: () -> CallAdapterCall = { delegate.getMessage(messageId) }

        return getOrCreateCall(uniqueKey, networkBlock)
    }
    
    override fun deleteMessage(
        messageId: String,
        hard: Boolean
    ): CallAdapterCall = delegate.deleteMessage(messageId, hard)

    /**
     * Downloads go through the delegate's fileApi rather than through a method on the delegate
     * itself.
     */
    override fun downloadFile(
        url: String
    ): CallAdapterCall = delegate.fileApi.downloadFile(url)
    
    override fun sendReaction(
        reaction: Reaction,
        enforceUnique: Boolean
    ): CallAdapterCall = delegate.sendReaction(reaction, enforceUnique)
    
    override fun deleteReaction(
        messageId: String,
        reactionType: String
    ): CallAdapterCall = delegate.deleteReaction(messageId, reactionType)
    
    override fun getReplies(
        limit: Int,
        messageId: String
    ): CallAdapterCall {
        // The key is built differently from getRepliesMore: with message hash m and limit 25 it is
        // 961*m + 25. Because firstId plays no part, requests that differ only in firstId cannot
        // reach this path.
        val uniqueKey = 31 * 31 * messageId.hashCode() + limit.hashCode()
        logDebug { "[getReplies] messageId: $messageId, limit: $limit, uniqueKey: $uniqueKey" }

        return getOrCreateCall(uniqueKey) { delegate.getReplies(limit, messageId) }
    }

    override fun flagMessage(
        messageId: String
    ): CallAdapterCall = delegate.flagMessage(messageId)

    override fun muteUser(
        userId: String
    ): CallAdapterCall = delegate.muteUser(userId)

    override fun unmuteUser(
        userId: String
    ): CallAdapterCall = delegate.unmuteUser(userId)

    override fun flagUser(
        userId: String
    ): CallAdapterCall = delegate.flagUser(userId)
    
    override fun answerPoll(
        messageId: String,
        pollId: String,
        answer: String
    ): CallAdapterCall = delegate.answerPoll(messageId, pollId, answer)

    override fun castPollVote(
        messageId: String,
        pollId: String,
        optionId: String
    ): CallAdapterCall = delegate.castPollVote(messageId, pollId, optionId)

    override fun removePollVote(
        messageId: String,
        pollId: String,
        voteId: String
    ): CallAdapterCall = delegate.removePollVote(messageId, pollId, voteId)

    override fun addPollOption(
        pollId: String,
        option: String
    ): CallAdapterCall = delegate.addPollOption(pollId, option)

    override fun getPoll(
        pollId: String
    ): CallAdapterCall = delegate.getPoll(pollId)

    override fun getMutes(): CallAdapterCall = delegate.getMutes()

    override fun addMembers(
        id: String,
        members: List<String>
    ): CallAdapterCall = delegate.addMembers(id, members)

    override fun addDevice(device: Device): CallAdapterCall = delegate.addDevice(device)

    override fun disconnect() = delegate.disconnect()

    override fun setConnectionId(userId: String, connectionId: String) = delegate.setConnectionId(userId, connectionId)

    /**
     * Returns an existing instance of a call for [uniqueKey] or creates a new one,
     * which is removed from the cache once it completes.
     */
    fun getOrCreateCall(
        uniqueKey: Int,
        networkBlock: () -> CallAdapterCall
    ): ActionRunner {
            // Only the key is compared, never the original arguments, so a hit returns whatever
            // runner was stored under that Int.
            val previouslyCreatedCall = distinctCache[uniqueKey] as? ActionRunner
            return if (previouslyCreatedCall != null) {
                previouslyCreatedCall
            } else {
                // networkBlock is handed to ActionRunner rather than invoked here. The trailing
                // lambda removes the key, which lets a later identical request create a fresh
                // runner instead of reusing a finished one. The runner is stored after it has been
                // constructed.
                ActionRunner(taskRunner, networkBlock) {
                    distinctCache.remove(uniqueKey)
                }.also { newCall ->
                    distinctCache[uniqueKey] = newCall
                }
            }
        }

    /**
     * Because the function is inline, the message lambda is only evaluated after Logger2's filter
     * accepts DEBUG for the "Chat:DistinctApi" tag, so disabled logging builds no strings.
     */
    private inline fun logDebug(message: () -> String) {
        if (Logger2.filter.isLoggable(LogLevel.DEBUG, "Chat:DistinctApi")) {
            Logger2.logger.log(LogLevel.DEBUG, "Chat:DistinctApi", message(), null)
        }
    }
}
