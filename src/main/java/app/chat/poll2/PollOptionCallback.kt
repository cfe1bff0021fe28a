/*
 * Turns a one-argument callback into a call to onSelected with the stored message and poll: the
 * fixed kind casts the argument to an Option for 0, a String for 1, and otherwise a Vote.
 */
package app.chat.poll2

import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Option
import io.getstream.chat.android.models.Poll
import io.getstream.chat.android.models.Vote

internal class PollOptionCallback(
    private val onSelected: (Message, Poll, Any) -> Unit,
    private val message: Message,
    private val poll: Poll,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        // An argument of the wrong type fails with ClassCastException.
        when (this.kind) {
            0 -> {
                val option = p1 as Option
                onSelected(message, poll, option)
            }

            1 -> {
                val answer = p1 as String
                onSelected(message, poll, answer)
            }

            else -> {
                val vote = p1 as Vote
                onSelected(message, poll, vote)
            }
        }
    }
}
