package app.coroutines3

import io.getstream.result.Result

/**
 * The chat SDK call's callback (the
 * SDK's Call.Callback), told the call's result.
 */
fun interface ResultCallback<T : Any> {
    fun onResult(result: Result<T>)
}
