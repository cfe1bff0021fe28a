/*
 * Ties three two-argument callbacks to one d90.j_2 view model, chosen by kind. Kind 0 draws
 * ChatComposables.Items from the list in viewModel.d0. Kind 1 takes an updated Message and Poll
 * and rebuilds the selected poll state only when the ids match. Any other kind hands a Poll and an
 * option string, wrapped with the controller in t10.c_2, to eg0.c0_2.B together with controller.j.
 */
package app.attachment

import p1.*
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Poll

class PollLambda(
    val viewModel: d90.j_2,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = first as p1.q_2
                val changed = second as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    ChatComposables.Items(null, viewModel.d0.value as List<*>?, composer, 0)
                } else {
                    composer.V()
                }
                Unit
            }
            1 -> {
                val message = first as Message
                val poll = second as Poll
                // A null selection leaves the state untouched, as does a selection whose poll id
                // differs from the incoming poll.
                val selectedPoll = (viewModel.b0.value as ib0.e_2).a
                // Only refresh the poll that is currently open.
                if ((viewModel.b0.value as ib0.e_2).a != null && selectedPoll != null &&
                    selectedPoll.a.id == poll.id
                ) {
                    // The existing selectionType is carried into the rebuilt ib0.f_2, so only the
                    // poll and the message are replaced.
                    val selectionType = selectedPoll.c
                    val controller = viewModel.X
                    val pollState = controller.x
                    val updated = ib0.f_2(poll, message, selectionType)
                    pollState.i(null, ib0.e_2(updated))
                }
                Unit
            }
            else -> {
                val poll = first as Poll
                val option = second as String
                val controller = viewModel.X
                eg0.c0_2.B(controller.j, null, t10.c_2(controller, poll, option, null, 14), 3)
                Unit
            }
        }
    }
}
