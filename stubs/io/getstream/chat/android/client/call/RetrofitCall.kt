/*
 * Stand-in for the chat SDK's call type (io.getstream.chat.android.client.call.RetrofitCall): runs
 * one request of the stand-in ChatClient and hands back its io.getstream.result.Result, at once
 * (execute, await) or in the background (enqueue).
 */
package io.getstream.chat.android.client.call

import io.getstream.result.Error
import io.getstream.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.concurrent.thread

class RetrofitCall<T : Any>(private val request: () -> T) {

    fun execute(): Result<T> = try {
        Result.Success(request())
    } catch (e: Exception) {
        Result.Failure(Error.ThrowableError(e.message ?: e.toString(), e))
    }

    suspend fun await(): Result<T> = withContext(Dispatchers.IO) { execute() }

    fun enqueue(callback: (Result<T>) -> Unit = {}) {
        thread(name = "chat-call") { callback(execute()) }
    }
}
