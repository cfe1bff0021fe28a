package app.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.oblera.iberica.evrezo.R

class DeleteSaveSearchDialog : DialogFragment() {

    /**
     * Must be set by the caller. When null, the positive button runs no callback.
     */
    var listener: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_Evrezo_Button_Dialog_Delete).apply {
            setTitle(R.string.delete_save_search_title)
            setMessage(R.string.delete_save_search_question)
            setPositiveButton(
                getString(R.string.delete),
            ) { _, _ ->
                listener?.invoke()
            }
            // Declining only closes the dialog and never calls the listener.
            setNegativeButton(getString(R.string.decline)) { dialog, _ ->
                dialog.dismiss()
            }
        }.create()
    }
}
