/*
 * Shared stateless dialog button listener that only dismisses the dialog, used for the Hdt
 * information dialog.
 */
package com.oblera.scm.evrezo.d2d.tracking.list.view

import android.content.DialogInterface

internal object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
    }
}
