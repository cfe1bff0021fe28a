package app.ui.animation

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * The loading indicator the screens show while a request runs: a progress dialog that cannot be
 * cancelled, shown on the given fragment manager and dismissed when the request ends. Showing it
 * twice keeps one dialog. Written from its callers (the first commit does not hold it); the
 * `LoadingDialog('\u0000', 15)` calls are the compiled form of the no-argument constructor.
 */
class LoadingDialog() {

    @Suppress("UNUSED_PARAMETER")
    constructor(unused: Char, defaults: Int) : this()

    private var dialog: ProgressDialogFragment? = null
    private var fragmentManager: FragmentManager? = null

    fun show(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
        if (dialog != null || fragmentManager.isStateSaved) return
        dialog = ProgressDialogFragment().also { it.show(fragmentManager, TAG) }
    }

    /** Shows the dialog again on the fragment manager it was last shown on. */
    fun show() {
        fragmentManager?.let { show(it) }
    }

    fun dismiss() {
        dialog?.dismissAllowingStateLoss()
        dialog = null
    }

    fun hide() = dismiss()

    fun disable() = dismiss()

    fun reset() = dismiss()

    class ProgressDialogFragment : DialogFragment() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            isCancelable = false
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            Dialog(requireContext()).apply { setContentView(ProgressBar(context)) }
    }

    private companion object {
        const val TAG = "LoadingDialog"
    }
}
