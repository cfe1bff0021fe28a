/*
 * Handles the send-reaction hook by packing the reaction, the user, the flag and this interceptor
 * into a SendReactionFunction, then handing it, together with the original call and the scope
 * holder, to CallWrappers.wrap, whose returned wrapper is the hook's result.
 */
package chat.replies

import app.scope.CoroutineScopeHolder
import app.coroutines3.CallAdapterCall
import app.coroutines3.CallWrapperAlt
import calls.CallWrappers
import interceptors.SendReactionInterceptor
import io.getstream.chat.android.models.Reaction
import io.getstream.chat.android.models.User
import state.ClientState

/**
 * Wraps the original send-reaction call so that it runs [SendReactionFunction] in [scopeHolder].
 */
class ReactionCallInterceptor(
    private val scopeHolder: CoroutineScopeHolder,
    private val clientState: ClientState,
) : SendReactionInterceptor {
    override fun onSendReaction(
        originalCall: CallAdapterCall,
        reaction: Reaction,
        reactionFlag: Boolean,
        user: User?,
    ): CallWrapperAlt {
        val sendReaction = SendReactionFunction(this, reaction, user, reactionFlag)
        return CallWrappers.wrap(originalCall, scopeHolder, sendReaction)
    }
}
