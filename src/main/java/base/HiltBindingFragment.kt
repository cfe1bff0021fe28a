/*
 * Gives sign-in fragments a Hilt component, created lazily under a lock, and contexts that carry
 * it. On first attach the context wrapper is built and the component is passed once to inject,
 * where each subclass fills its members. getContext and the layout inflater both hand out wrappers
 * over this fragment, and view models come from Hilt's factory.
 */
package base

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.di.ServiceComponent
import app.login2.LoginFragmentInjector
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The sign-in screens' Hilt base over [BindingFragment] (what Hilt generates for each of them, which
 * the first commit lacks): it owns the fragment's component and, on first attach, hands it to
 * [inject], where each screen's base fills its members (the fragment component
 * `app.di.ServiceComponent` implements [LoginFragmentInjector]).
 */
abstract class HiltBindingFragment<VB : ViewBinding> : BindingFragment<VB>(), GeneratedComponentManager<Any> {
    private var componentContext: ContextWrapper? = null
    private var contextFixDisabled = false
    private var injected = false
    @Volatile private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()

    override fun generatedComponent(): Any {
        // Checked twice: the unlocked test skips the lock once the manager exists, and the locked
        // one keeps two racing threads from building two managers.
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
        // When the fragment is detached and the fix is not disabled, this returns null instead of
        // a stale wrapper; before the first attach it also returns null.
        if (super.getContext() == null && !contextFixDisabled) {
            return null
        }
        initComponentContext()
        return componentContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        // The androidx Fragment calls the Activity overload from here when an activity hosts it,
        // so both overloads can run on one attach; injectOnce keeps inject to a single call.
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

    abstract fun inject(component: ServiceComponent)

    private fun injectOnce() {
        if (injected) {
            return
        }
        injected = true
        // The component must implement both types, or this throws ClassCastException.
        inject((generatedComponent() as LoginFragmentInjector) as ServiceComponent)
    }
}
