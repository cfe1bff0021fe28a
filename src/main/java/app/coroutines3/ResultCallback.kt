package app.coroutines3

import io.getstream.result.Result

/**
 * Missing from the first commit under this made-up name: the chat SDK call's callback (the
 * SDK's Call.Callback), told the call's result.
 */
fun interface ResultCallback<T : Any> {
    fun onResult(result: Result<T>)
}
