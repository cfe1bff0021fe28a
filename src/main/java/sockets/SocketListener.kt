package sockets

import app.drawing.ObjectHolder
import io.getstream.result.Error
import io.getstream.result.Result
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import parsing.Parser

/**
 * Missing from the first commit (the chat SDK's socket listener, R8-renamed): hands each message of the chat
 * socket [holder] (app.drawing.ObjectHolder kind 17) to its event flow, read by its parser, and a failure or an
 * unasked close as a failed result.
 */
class SocketListener(private val holder: ObjectHolder) : WebSocketListener() {
    @Suppress("UNCHECKED_CAST")
    private fun emit(event: Any?) {
        (holder.second as MutableSharedFlow<Any?>).tryEmit(event)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        emit((holder.first as Parser).parse(Any::class.java, text))
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        emit(Result.Failure(Error.ThrowableError(t.message ?: t.toString(), t)))
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        if (code != NORMAL_CLOSURE) emit(Result.Failure(Error.GenericError("socket closed: $code $reason")))
    }

    private companion object {
        const val NORMAL_CLOSURE = 1000
    }
}
