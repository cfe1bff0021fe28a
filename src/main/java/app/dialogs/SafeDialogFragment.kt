package app.dialogs

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

abstract class SafeDialogFragment : DialogFragment() {

    // Does nothing once the manager is destroyed or has saved its state.
    final override fun show(manager: FragmentManager, tag: String?) {
        // A fragment transaction committed after state is saved throws, so the call is skipped
        // silently.
        if (manager.isDestroyed || manager.isStateSaved) return
        super.show(manager, tag)
    }
}
