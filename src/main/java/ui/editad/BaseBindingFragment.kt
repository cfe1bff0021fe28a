package ui.editad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * The edit form's fragment base, missing from the first commit: it holds the view binding that
 * [inflateBinding] makes from onCreateView to onDestroyView (read as non-null while the view lives)
 * and lets the screen show its loading state ([showLoadingState]) while the ad and the form load.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {
    private var viewBinding: VB? = null

    val binding: VB
        get() = viewBinding!!

    abstract fun inflateBinding(): VB

    open fun showLoadingState() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = inflateBinding()
        return binding.root
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }
}
