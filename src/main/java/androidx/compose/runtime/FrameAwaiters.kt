package androidx.compose.runtime

/**
 * BroadcastFrameClock's frame awaiter (a class private to the runtime's clock, package-private on the JVM) resumed with
 * a frame's time, for the copy of the clock's frame loop R8 merged into app.chat.compose3.MultiCaseLambda (kind 3).
 */
object FrameAwaiters {
    @JvmStatic
    fun resume(awaiter: Any, timeNanos: Long) {
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
        (awaiter as BroadcastFrameClock.FrameAwaiter<*>).resume(timeNanos)
    }
}
