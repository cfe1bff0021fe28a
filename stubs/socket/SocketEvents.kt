/*
 * Stand-in for the chat SDK's socket and its event hand-off (no registry serves the SDK): the socket of a
 * client and the call that hands an event to its listeners, as app.dispatch5.ResultHandler
 * announces a reconnect ("connection.connecting"). The SDK's socket itself is not rebuilt: the client
 * stand-in talks HTTP only, so this socket opens no connection; it keeps the parts its copied state
 * handler (androidx.lifecycle.o0_2 kind 25) acts on, by their R8 names.
 */
package socket

import io.getstream.log.StreamLog
import io.getstream.log.TaggedLogger
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class ChatSocket {
    val listeners = CopyOnWriteArrayList<(Any) -> Unit>()

    /** The scope of the socket's own jobs. */
    @JvmField val e: CoroutineScope = CoroutineScope(SupervisorJob())

    /** l = its connection state service, n = its health monitor. */
    @JvmField val l = SocketStateService()
    @JvmField val n = HealthMonitor()

    /** j = the settings of the last connection, h = the open web socket, if any. */
    @JvmField var j: ConnectionConf? = null
    @JvmField var h: StreamWebSocket? = null

    private val logger = StreamLog.getLogger("Chat:Socket")

    fun g(): TaggedLogger = logger

    /** Hands each listener to [call]. */
    fun e(call: (Any) -> Unit) {
        for (listener in listeners) call(listener)
    }

    /** Stops watching the network; the stand-in watches none. */
    fun f() {
    }

    companion object {
        /** Connects (h) or reconnects (c) with [conf]: kept as the last settings; no connection is opened. */
        @JvmStatic
        fun h(socket: ChatSocket, connection: Ref.ObjectRef<Any?>, conf: ConnectionConf) {
            socket.j = conf
        }

        @JvmStatic
        fun c(socket: ChatSocket, connection: Ref.ObjectRef<Any?>, conf: ConnectionConf) {
            socket.j = conf
        }
    }
}

/** The settings a connection is opened with; a = whether it is a reconnection. */
class ConnectionConf {
    @JvmField var a = false
}

/** An open web socket (d). */
class StreamWebSocket(@JvmField val d: okhttp3.WebSocket)

/** The socket's connection state service: G(conf, force) asks for a reconnect with [conf]. */
class SocketStateService {
    /** The reconnect the stand-in was last asked for (its settings); no state machine runs it. */
    @JvmField var pending: ConnectionConf? = null

    fun G(conf: ConnectionConf, force: Boolean) {
        pending = conf
    }
}

/**
 * The socket's health monitor: d = failed checks in a row, e = when the last check answered;
 * a() starts it, b() marks a temporary disconnect, c() stops it. The stand-in sends no checks.
 */
class HealthMonitor {
    @JvmField var d = 0
    @JvmField var e = 0L
    @JvmField var running = false

    fun a() {
        running = true
    }

    fun b() {
        running = false
    }

    fun c() {
        running = false
    }
}

class SocketOwner(@JvmField val socket: ChatSocket)

object SocketEvents {
    fun emit(socket: ChatSocket, event: Any) {
        for (listener in socket.listeners) listener(event)
    }
}
