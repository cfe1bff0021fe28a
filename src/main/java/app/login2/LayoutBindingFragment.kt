package app.login2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the forgot-password screen: the screen builds its binding in [inflateBinding] when its
 * view is created; [binding] is read as non-null while the view lives. [hideProgress] is the
 * presenter's call when a request ends. Its members are injected by the Hilt graph (pending).
 */
abstract class LayoutBindingFragment<VB : ViewBinding> : Fragment() {
    private var viewBinding: VB? = null
    val binding: VB
        get() = viewBinding!!

    abstract fun inflateBinding(): VB

    abstract fun hideProgress()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = inflateBinding()
        return binding.root
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }
}
