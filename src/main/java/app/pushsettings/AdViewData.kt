package app.pushsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the notification settings screen: holds the view binding from onCreateView to
 * onDestroyView (null outside it), lets the screen pad its view for the system bars once it is
 * created, and shows the push permission alert when the screen's presenter asks. Its members are
 * injected by the Hilt graph (pending).
 */
abstract class AdViewData<VB : ViewBinding> : Fragment() {
    var binding: VB? = null

    abstract fun inflateBinding(): VB

    open fun applyWindowInsets() {
    }

    abstract fun showPushPermissionAlert(forceToRequestPermission: Boolean)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateBinding()
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowInsets()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
