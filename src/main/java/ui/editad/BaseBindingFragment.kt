package ui.editad

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.di.ServiceComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The edit form's fragment base, missing from the first commit: it holds the view binding that
 * [inflateBinding] makes from onCreateView to onDestroyView (read as non-null while the view lives)
 * and lets the screen show its loading state ([showLoadingState]) while the ad and the form load.
 * It is also the fragment's Hilt base (what Hilt generates, as `base.HiltBindingFragment` is for the
 * sign-in screens): it owns the fragment's component and, on first attach, has the component (which
 * implements [EditAdFragmentInjector]) fill the edit form's members.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment(), GeneratedComponentManager<Any> {
    private var viewBinding: VB? = null
    private var componentContext: ContextWrapper? = null
    private var contextFixDisabled = false
    private var injected = false
    @Volatile private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        if (super.getContext() == null && !contextFixDisabled) {
            return null
        }
        initComponentContext()
        return componentContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentContext()
        injectOnce()
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        initComponentContext()
        injectOnce()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    private fun initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private fun injectOnce() {
        if (injected) {
            return
        }
        injected = true
        ((generatedComponent() as EditAdFragmentInjector) as ServiceComponent).injectEditAdFragment(this as EditAdFragment)
    }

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
