/*
 * Stand-in for the chat SDK's dispatcher provider under its R8 name (no registry serves the SDK): `a`,
 * the main dispatcher that app.tasks.BackgroundJob's kind 14 reports the recording time on; `b`, the IO
 * dispatcher app.chat.sync.channelAccessCoroutine watches a channel on.
 */
package e90

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

object a_2 {
    @JvmField
    val a: CoroutineContext = Dispatchers.Main

    @JvmField
    val b: CoroutineContext = Dispatchers.IO
}
