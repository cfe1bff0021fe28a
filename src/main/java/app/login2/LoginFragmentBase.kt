package app.login2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the login tab: holds the view binding from onCreateView to onDestroyView (null outside
 * that span, hence `binding!!` in the screen). The screen inflates its binding and hides its main
 * view in [prepareView] while a sign-in runs. Its members are injected by the Hilt graph (pending).
 */
abstract class LoginFragmentBase<VB : ViewBinding> : Fragment() {
    var binding: VB? = null

    abstract fun inflateBinding(): VB

    abstract fun prepareView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateBinding()
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
