/*
 * Stand-in for the chat SDK's poll vote click (its Compose UI is not served; the app's decompiled poll
 * row builds it under this made-up name for a poll's option): hands the option to the callback.
 */
package app.poll.actions

import io.getstream.chat.android.models.Option
import io.getstream.chat.android.models.Poll

class PollOptionCallback(
    private val poll: Poll,
    private val callback: Function1<*, *>,
    private val option: Option,
    private val kind: Int,
) : () -> Unit {
    // Inferred from its callers: the click hands the option to the callback.
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (callback as (Any?) -> Any?)(option)
    }
}
