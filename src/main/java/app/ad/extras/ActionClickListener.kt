/*
 * Handles a click on an ad's action view by using a mode number to choose between opening extra
 * services through the view holder and showing a dialog with the ad's refused reason. The holder
 * supplies both the extra-services action and the context that hosts the dialog.
 */
package app.ad.extras

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ads3.Ad
import app.dialogs.RefusedReasonDialog

class ActionClickListener(
    val holder: ServiceChipViewHolder,
    val item: Ad,
    val mode: Int
) : View.OnClickListener {

    /**
     * The two-argument form always selects the refused-reason dialog mode.
     */
    constructor(item: Ad, holder: ServiceChipViewHolder) : this(holder, item, MODE_REFUSED_REASON_DIALOG)

    companion object {

        private const val MODE_OPEN_EXTRA_SERVICES = 0
        private const val MODE_OPEN_BOXES_ACTIVATION_ACTIVITY = 1
        private const val MODE_REFUSED_REASON_DIALOG = 2
    }

    override fun onClick(view: View) {
        // Modes 0 and 1 do the same thing, and any value other than those two falls through to the
        // dialog.
        when (mode) {
            MODE_OPEN_EXTRA_SERVICES -> holder.openExtraServices(item)
            MODE_OPEN_BOXES_ACTIVATION_ACTIVITY -> {
                holder.openExtraServices(item)
            }
            else -> {
                val refusedReason = item.refusedReason
                val dialogFragment = RefusedReasonDialog()
                val dialogBundle = Bundle()
                dialogBundle.putParcelable(
                    "ARGUMENT_REFUSED_REASON",
                    refusedReason
                )
                dialogFragment.arguments = dialogBundle
                // The holder's context must be an AppCompatActivity, because the dialog is shown
                // on its support fragment manager.
                dialogFragment.show((holder.context as AppCompatActivity).supportFragmentManager, "k")
            }
        }
    }
}
