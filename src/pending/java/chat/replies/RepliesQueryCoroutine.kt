/*
 * The constructor used decides the mode and what input holds, and queryReplies later casts its
 * argument to match that mode. In mode 0, a members error is logged and passed on as a Failure
 * while the client is online. Offline, it is replaced by a Success page. In mode 1, each plugin
 * gets the result through its own thread logic, along with the stored position.
 */
package chat.replies

import app.coroutines3.CallAdapterCall
import chatclient.ChatStateHolderScope
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.querysort.QuerySortByField
import log.LogLevel
import logicregistry.LogicRegistry
import plugins.ClientScope
import result.ErrorCause
import result.Failure
import result.Outcome
import result.Success
import results.ResultHandlers
import stateimpl.ClientStateImpl
import stateplugin.ChatClientHolder
import validation.CidValidator

/**
 * Suspend block with two modes: mode 0 answers a failed members query, mode 1 hands a
 * replies result to every plugin.
 */
class RepliesQueryCoroutine {
    /**
     * Set once by the constructor: 1 for the replies path, 0 for the members fallback.
     */
    private val mode: Int
    /**
     * Holds the ChatStateHolderScope in mode 1 and the CallAdapterCall in mode 0, which only
     * appears in the debug log text.
     */
    private val input: Any
    private val channelId: String
    private var position: Int = 0
    /**
     * These lateinit fields are assigned only by the mode-0 constructor, so mode-1 code must not
     * read them.
     */
    private lateinit var client: QueryMembersErrorHandler
    private lateinit var channelCid: String
    private lateinit var sortField: QuerySortByField<Member>

    constructor(
        position: Int,
        channelId: String,
        scope: ChatStateHolderScope,
    ) {
        mode = 1
        input = scope
        this.channelId = channelId
        this.position = position
    }

    constructor(
        client: QueryMembersErrorHandler,
        channelCid: String,
        channelId: String,
        field: QuerySortByField<Member>,
        callCtx: CallAdapterCall,
    ) {
        mode = 0
        this.client = client
        this.channelCid = channelCid
        this.channelId = channelId
        sortField = field
        input = callCtx
    }

    /**
     * The caller must pass an ErrorCause in mode 0 and an Outcome otherwise, or the cast throws
     * ClassCastException; mode 1 returns Unit.
     */
    suspend fun queryReplies(value: Any?): Any {
        return when (mode) {
            0 -> queryMembersFallback(value as ErrorCause)
            else -> fetchAll(value as Outcome)
        }
    }

    private fun queryMembersFallback(error: ErrorCause): Any {
        val logger = client.lazyLogger.value
        if (logger.filter.isLoggable(LogLevel.DEBUG, logger.tag)) {
            logger.writer.log(
                LogLevel.DEBUG,
                logger.tag,
                "An error happened while wuery members. Error message: " + error.message + ". Full error: " + input,
                null
            )
        }
        // Online, the original error is kept; only offline does the local page replace it.
        if ((client.clientState as ClientStateImpl).isOnline()) {
            return Failure(error)
        }
        CidValidator.validate("$channelCid:$channelId")
        // The fallback page is built from an empty members list.
        val offset = 0
        val limit = 30
        // With an empty list, offset 0 and limit 30, sorting, drop(0) and take(30) all yield an
        // empty list, so this branch returns Success of an empty page.
        val sorted = emptyList<Member>().sortedWith(sortField.comparator).drop(offset)
        val page = if (limit > 0) sorted.take(limit) else sorted
        return Success(page)
    }

    fun fetchAll(result: Outcome): Unit {
        val scope = input as ChatStateHolderScope
        for (item in scope.plugins as Iterable<*>) {
            val plugin = item as ClientScope
            val logger = scope.logger
            if (logger.filter.isLoggable(LogLevel.VERBOSE, logger.tag)) {
                logger.writer.log(
                    LogLevel.VERBOSE,
                    logger.tag,
                    "[getReplies] #doOnResult; plugin: ${plugin::class.qualifiedName}",
                    null
                )
            }
            // Each plugin's registry supplies the logic for this channelId; typing is cleared
            // before the result is handled.
            val threadLogic = ((plugin as ChatClientHolder).logic.registry as LogicRegistry).forMessage(channelId)
            threadLogic.setTypingState(false)
            ResultHandlers.handle(threadLogic, result, position)
        }
    }
}
