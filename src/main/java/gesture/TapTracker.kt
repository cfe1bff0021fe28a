package gesture

/**
 * A touch target that counts taps: `ui.editad.TouchHandler` records on
 * each ACTION_UP the time of the tap in [lastTouchTime], clears [pending] when the gap since the
 * last one is over 300 ms, and calls [onTap]; what a tap does is the implementer's.
 */
abstract class TapTracker {
    var lastTouchTime: Long = 0L
    var pending: Boolean = false

    abstract fun onTap()
}
