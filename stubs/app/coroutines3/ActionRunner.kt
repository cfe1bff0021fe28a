/*
 * Stand-in for the chat SDK's shared call (no registry serves the SDK), under the name the app's
 * request-deduplicating API layer (app.chat.client.CachingChatApi) gives it: the call is built and
 * run once, every caller of this runner gets that one answer, and onFinished runs when it is in.
 */
package app.coroutines3

import app.scope.CoroutineScopeHolder
import io.getstream.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActionRunner(
    private val scope: CoroutineScopeHolder,
    private val callBuilder: () -> CallAdapterCall,
    private val onFinished: () -> Unit,
) : CallAdapterCall {
    private val answer: Result<Any> by lazy {
        try {
            callBuilder().execute()
        } finally {
            onFinished()
        }
    }

    override fun execute(): Result<Any> = answer

    override fun enqueue(callback: ResultCallback<Any>) {
        scope.launch(Dispatchers.IO) { callback.onResult(answer) }
    }
}
