/*
 * Stand-in for the chat SDK's poll lookup (the SDK is not served): the poll of an id, as
 * app.dispatch.BoundReferenceInvoker kinds 22-27 bind its getPoll.
 */
package polls

import io.getstream.chat.android.models.Poll

fun interface PollProvider {
    fun getPoll(pollId: String): Poll?
}
