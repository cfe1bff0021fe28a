/*
 * Shows a Material alert dialog that cannot be cancelled and whose only content is the
 * DialogBinding layout, shown through SafeDialogFragment's guarded show.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ui.binding.DialogBinding

class BlockingDialog : SafeDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return MaterialAlertDialogBuilder(requireContext(), 0)
                .setView(DialogBinding.inflate(
                        layoutInflater).root)
                .create()
    }
}
