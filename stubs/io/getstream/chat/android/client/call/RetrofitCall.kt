/*
 * Stand-in for the chat SDK's call type (io.getstream.chat.android.client.call.RetrofitCall): runs
 * one request of the stand-in ChatClient and hands back its io.getstream.result.Result, at once
 * (execute, await) or in the background (enqueue); parser reads a failed response's error, and
 * toFailedResult turns a throwable into the failed-network result.
 */
package io.getstream.chat.android.client.call

import io.getstream.result.Error
import io.getstream.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.concurrent.thread

class RetrofitCall<T : Any>(private val request: () -> T) {

    val parser: c60.a_2 = c60.a_2()

    fun toFailedResult(e: Throwable): Result<T> = Result.Failure(fd.c_2.l(p50.b_2.NETWORK_FAILED, 0, e, 2))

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
