/*
 * Stand-in for the chat SDK's audio recorder (no registry serves the SDK): what app.tasks.BackgroundJob's
 * kind 14 reads while a recording runs, its state, its start time and the listener whose tracker is
 * told the elapsed time once a second.
 */
package recording

import kotlinx.coroutines.CoroutineScope

enum class RecorderState { IDLE, RECORDING }

class Recorder(
    var state: RecorderState = RecorderState.IDLE,
    var startedAt: Long? = null,
    var listener: RecorderListener? = null,
)

/** The recorder's listener: its tracker takes the elapsed time. */
class RecorderListener(val tracker: DurationTracker)

/** Hands each elapsed recording time, in milliseconds, to [onDuration]; the reports run on [scope]. */
class DurationTracker(val scope: CoroutineScope, val onDuration: (Long) -> Unit)
