/*
 * Hosts the orders screen as a Compose view inside a fragment and wires the fragment into the Hilt
 * component tree by hand. On attach, the fragment wraps its context, builds its component lazily
 * and pulls two dependencies from the activity component once. The view model comes from the Hilt
 * view-model factory. Three activity-result launchers send results back to the view model through
 * ResultCallback. Once the view exists, the view model's intent flow is collected while the view
 * is started.
 */
package app.drawer

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import dagger.hilt.internal.Preconditions
import app.dac72.DeclareUserFunction as SubmitDacUseCase
import app.di.ServiceComponent
import app.forms.ExternalLinkIntentFactory
import app.navigation2.Sized
import app.order.flow.MyOrdersViewModel
import app.orders.ui.OrdersScreen
import com.oblera.iberica.evrezo.R
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import kotlinx.coroutines.launch
import orders.OrdersFragmentInjector
import dagger.hilt.internal.GeneratedComponentManager

class OrdersFragment : Fragment(), Sized, GeneratedComponentManager<Any> {

    /**
     * Built once by ensureContext from the fragment's base context, and getContext hands out this
     * wrapper instead of the raw context.
     */
    var wrappedContext: ContextWrapper? = null

    @Volatile
    var componentManager: FragmentComponentManager? = null

    /**
     * Null until the first attach injects it.
     */
    var submitDacUseCase: SubmitDacUseCase? = null

    /** Opens an order's links (the orders screen's link action reads it); set with the injection. */
    lateinit var urlViewIntentFactory: ExternalLinkIntentFactory

    /**
     * Holds the result of the get-context-fix flag check, which getContext reads while the base
     * context is null.
     */
    var contextChecked: Boolean = false

    /**
     * Monitor that guards creating componentManager.
     */
    val instanceLock = Any()

    /**
     * Keeps injection from running twice when both onAttach overloads are called.
     */
    var isInjected: Boolean = false

    val viewModel: MyOrdersViewModel by viewModels()

    val contentViewId: Int = R.id.drawer_d2d_orders

    /**
     * Launchers must be registered during construction, before the fragment is created, and each
     * tag picks the branch that ResultCallback takes.
     */
    val orderLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ResultCallback(fragment = this, tag = 0),
        )

    val secondaryLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ResultCallback(fragment = this, tag = 1),
        )

    val someCallback =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ResultCallback(fragment = this, tag = 2),
        )

    /**
     * Double-checked locking: the outer null test skips synchronizing once the manager exists, and
     * the inner test stops two racing threads from each building one.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(instanceLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Wraps only on the first call, and later calls keep the existing wrapper. The flag check runs
     * only alongside that first wrap.
     */
    fun ensureContext() {
        wrappedContext = wrappedContext ?: FragmentComponentManager.createContextWrapper(
            super.getContext(),
            this,
        ).also {
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // While the base context is null, this returns null unless the flag check came back true,
        // in which case the earlier wrapper is returned.
        if (super.getContext() == null && !contextChecked) return null
        ensureContext()
        return wrappedContext
    }

    @MainThread
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContext()
        // The flag makes the component lookup run once, even though the Activity overload also
        // calls inject.
        if (!isInjected) {
            isInjected = true
            val component = generatedComponent() as OrdersFragmentInjector as ServiceComponent
            submitDacUseCase = component.activityComponent.provideSubmitDacUseCase()
            urlViewIntentFactory = component.activityComponent.urlViewIntentFactory()
        }
    }

    @MainThread
    @Deprecated(message = "Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapped = wrappedContext
        // Fails when the fragment is attached to a different activity than the one the cached
        // wrapper was built from.
        Preconditions.checkState(
            wrapped == null || FragmentComponentManager.findActivity(wrapped) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContext()
        inject()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View = ComposeView(context = requireContext()).apply {
        // The composition is disposed with the view's lifecycle rather than the fragment's, so it
        // ends at each view destruction.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            OrdersScreen(this@OrdersFragment)
        }
    }

    private fun inject() {
        if (!isInjected) {
            isInjected = true
            val component = generatedComponent() as OrdersFragmentInjector as ServiceComponent
            submitDacUseCase = component.activityComponent.provideSubmitDacUseCase()
            urlViewIntentFactory = component.activityComponent.urlViewIntentFactory()
        }
    }

    override fun size(): Int = contentViewId

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val base = super.onGetLayoutInflater(savedInstanceState)
        // Clones the inflater onto a Hilt context wrapper so that views inflated here can reach
        // the fragment's component.
        return base.cloneInContext(FragmentComponentManager.createContextWrapper(base, this))
    }

    /**
     * Wraps the default factory so that viewModels() yields Hilt-injected view models.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launched in the view lifecycle scope so that collection ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { collectIntentsWhileStarted() }
    }
}
