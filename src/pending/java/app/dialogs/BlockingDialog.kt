package app.dialogs

import android.app.Dialog
import android.os.Bundle

import ad.detail.AlertDialogBuilder
import ui.binding.DialogBinding

class BlockingDialog : SafeDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back press and outside touches cannot close it; only code can dismiss it.
        isCancelable = false
        return AlertDialogBuilder(requireContext(), 0)
                .setView(DialogBinding.inflate(
                        layoutInflater).root)
                .build()
    }
}
