/*
 * Turns each launcher's result into view-model intents, with the tag given at registration
 * choosing the branch. Only tag 1 reads the returned intent, and every other tag sends
 * CancelAction whatever the result code.
 */
package app.drawer

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.orders2.CancelAction
import app.orders2.DacConfirmedAction
import app.orders2.DacFailedAction
import app.orders2.Error
import com.oblera.iberica.evrezo.R

class ResultCallback(
    val fragment: OrdersFragment,
    val tag: Int,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (tag) {
            0 -> fragment.viewModel.handleIntent(CancelAction)
            1 -> {
                val resultIntent: Intent? = result.data
                // Confirmation depends only on whether the extra is present, not on the result
                // code. A missing intent counts as a failure, which sends DacFailedAction and then
                // an Error carrying a retry message.
                if (resultIntent != null && resultIntent.hasExtra("activity_result_user_declared_dac_7")) {
                    fragment.viewModel.handleIntent(DacConfirmedAction)
                } else {
                    fragment.viewModel.handleIntent(DacFailedAction)
                    val message = fragment.requireContext().getString(R.string.try_again_gentle)
                    fragment.viewModel.handleIntent(Error(message))
                }
            }
            else -> fragment.viewModel.handleIntent(CancelAction)
        }
    }
}
