package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import callbacks.LoadingView

/**
 * The sign-in screens' fragment (login, registration, forgot password, as the authentication
 * activity hosts them): holds the view binding that [inflateBinding] makes from onCreateView to
 * onDestroyView, read as non-null while the view lives. A screen hides its main view in
 * [prepareView] while a request runs and restores it in [hideProgress]; each screen overrides
 * the ones its presenter calls. As a [LoadingView], hiding the loading is [hideProgress].
 */
abstract class BindingFragment<VB : ViewBinding> : Fragment(), LoadingView {
    private var viewBinding: VB? = null
    val binding: VB
        get() = viewBinding!!

    abstract fun inflateBinding(): VB

    open fun prepareView() {
    }

    open fun hideProgress() {
    }

    override fun hideLoading() = hideProgress()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = inflateBinding()
        return binding.root
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }
}
