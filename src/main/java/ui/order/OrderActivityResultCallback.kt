/*
 * Routes an activity result back into OrderActivity according to the type fixed at construction.
 * Type 0 passes a picked package point to the view model selected from the intent's order payload.
 * Type 1 sends that view model a LauncherResultAction. Any other type may finish the activity.
 */
package ui.order

import app.billing.LockerSelected
import action.LauncherResultAction
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.oblera.scm.evrezo.ui.order.view.OrderActivity
import delivery2.PackagePoint
import app.orders2.OrderPayload

class OrderActivityResultCallback(
    val activity: OrderActivity,
    val type: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val activity = activity
        when (type) {
            0 -> {
                // A package point was picked; it is forwarded to the order's view model.
                if (result.resultCode == Activity.RESULT_OK) {
                    // A missing data intent or a missing extra ends the callback without touching
                    // the view model, even when the result is RESULT_OK.
                    val point = result.data?.getParcelableExtra<PackagePoint>("SELECTED_PACKAGE_POINT_EXTRA") ?: return
                    activity.selectViewModel(activity.intent.getParcelableExtra<OrderPayload>("ORDER_PAYLOAD_EXTRA"))
                        .setCallbacks(LockerSelected(point))
                }
            }
            1 -> {
                // Unlike type 0, this branch checks neither the result code nor the data, so every
                // result sends the action.
                activity.selectViewModel(activity.intent.getParcelableExtra<OrderPayload>("ORDER_PAYLOAD_EXTRA"))
                    .setCallbacks(LauncherResultAction)
            }
            else -> {
                // Finishes unless the result carries the DAC 7 declaration flag.
                val data = result.data
                if (data == null || !data.hasExtra("activity_result_user_declared_dac_7")) {
                    activity.finish()
                }
            }
        }
    }
}
