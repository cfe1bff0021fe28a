/*
 * Both onAttach overloads create the context wrapper once and inject once, so the wrapper and the
 * component are ready before any member is used. The component manager is created on first use
 * behind a lock and then shared; getContext, the layout inflater and injection all reach the graph
 * through that shared manager and wrapper.
 */
package app.category6

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

/**
 * The Hilt base of the listing screen ([VerticalFragment]), which Hilt generates and the first commit
 * lacks: it builds the fragment component lazily, wraps the Context, gives `viewModels()` the graph's
 * view-model factory and, once attached, has the component inject it through
 * [VerticalFragment_GeneratedInjector].
 */
abstract class Hilt_VerticalFragment : Fragment(), GeneratedComponentManager<Any> {
    /**
     * Volatile so the lock-free first null check below sees a manager written by another thread.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var contextWrapper: ContextWrapper? = null
    private var contextWrapped = false
    private var injected = false

    override fun generatedComponent(): Any {
        // Double-checked locking: at most one FragmentComponentManager is created, even when two
        // threads race here.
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
        // Before attach, and after detach unless contextWrapped is set, this returns null as the
        // plain Fragment would.
        if (super.getContext() == null && !contextWrapped) {
            return null
        }
        initContextWrapper()
        return contextWrapper
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        inject()
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        // The framework can call both onAttach overloads for one attach, so this path and the
        // Context one share initContextWrapper and inject, whose guards make the repeat a no-op.
        super.onAttach(activity)
        val wrapper = contextWrapper
        // A wrapper made for another activity means the fragment was retained across hosts, which
        // Hilt refuses.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        initContextWrapper()
        inject()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // The cloned inflater carries the fragment's component, so views inflated in this fragment
        // can be injected from it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    private fun initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // When the platform fix is disabled, this lets getContext keep returning the wrapper
            // after super's context becomes null.
            contextWrapped = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private fun inject() {
        if (!injected) {
            // Set before injecting, so a second onAttach never injects the fields twice.
            injected = true
            (generatedComponent() as VerticalFragment_GeneratedInjector).injectVerticalFragment(this as VerticalFragment)
        }
    }
}

/** The listing screen's injector face (Hilt's generated injector interface), which the fragment component implements. */
interface VerticalFragment_GeneratedInjector {
    fun injectVerticalFragment(fragment: VerticalFragment)
}
