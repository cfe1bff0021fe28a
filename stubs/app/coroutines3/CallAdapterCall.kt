/*
 * Stand-in for the chat SDK's call (its Call; no registry serves the SDK), under the name the app's
 * copy of the SDK's API layer gives it: a request that runs at once (execute) or in the background
 * (enqueue) and answers with a Result.
 */
package app.coroutines3

import io.getstream.result.Result

interface CallAdapterCall {
    fun execute(): Result<Any>

    fun enqueue(callback: ResultCallback<Any>)
}
