/*
 * Dialog button listener that calls dismiss only for actionType 6; types 0, 1 and any other value
 * add no action of their own.
 */
package app.clicks

import android.content.DialogInterface

class NavigationDialogListener(val actionType: Int) : DialogInterface.OnClickListener {
    private fun ignoreClick(dialog: DialogInterface, which: Int) {}

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (actionType) {
            0 -> {
            }
            1 -> {
            }
            6 -> {
                dialog.dismiss()
            }
            else -> {
            }
        }
    }
}
