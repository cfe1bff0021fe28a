/*
 * Confirmation dialog built with MaterialAlertDialogBuilder that shows the delete-filter message
 * with a yes and a decline button. The positive button calls the fragment's dismiss, and the
 * negative button calls dismiss on the dialog passed to its listener.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.oblera.iberica.evrezo.R

class DeleteFilterDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            MaterialAlertDialogBuilder(requireContext(), 0)
                    .apply {
                        setMessage(
                                R.string.delete_filter_text
                        )
                        setPositiveButton(getString(R.string.yes)) { _, _ ->
                            dismiss()
                        }
                        setNegativeButton(getString(R.string.decline)) { dialog, _ ->
                            dialog.dismiss()
                        }
                    }
                    .create()
}
