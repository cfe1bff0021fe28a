/*
 * Hosts VendorListingFragment in a single content frame, using the same Hilt wiring as the
 * saved-search listing activity but with no toolbar. onCreate must start with initComponents,
 * which calls the base onCreate. It then checks for the content frame, sets the root as content
 * and adds the fragment only on a fresh start.
 */
package com.oblera.scm.evrezo.ui.listing.view

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import com.oblera.iberica.evrezo.R
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import app.category6.VendorListingFragment
import views.ViewFinder as ChildViews
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import viewroots.RootBinding
import app.ui.util.ViewUtils2

class VendorListingActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    private var savedStateHolder: SavedStateHandleHolder? = null

    @Volatile
    private var activityComponentManager: ActivityComponentManager? = null

    private val componentManagerLock = Any()

    /**
     * Guards the listener below so the component is requested only once.
     */
    @JvmField var injected = false

    private lateinit var binding: RootBinding

    init {
        // Fires before onCreate, so the component exists before initComponents needs it.
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                generatedComponent()
            }
        }
    }

    fun initComponents(bundle: Bundle?) {
        // Stands in for super.onCreate, which onCreate does not call directly.
        super.onCreate(bundle)
        val holder = componentManager().getSavedStateHandleHolder()
        savedStateHolder = holder
        // Default view-model creation extras are supplied only when the holder is invalid.
        if (holder.isInvalid()) {
            holder.setExtras(defaultViewModelCreationExtras)
        }
    }

    fun componentManager(): ActivityComponentManager {
        if (activityComponentManager == null) {
            // Double-checked with the volatile field, so a single manager is created even under
            // concurrent calls.
            synchronized(componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return activityComponentManager!!
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        initComponents(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_vendor_listing, null, false)
        // If the layout lacks content_frame, onCreate fails with the missing id's resource name
        // instead of continuing.
        if (ChildViews.find(view, R.id.content_frame) as FragmentContainerView? == null) {
            val resourceName = view.resources.getResourceName(R.id.content_frame)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = RootBinding(24, view as LinearLayout)
        // Applies the root margins on all sides except the bottom.
        ViewUtils2.applyRootMarginsNoBottom(this, binding)
        setContentView(binding.root as LinearLayout)

        // On a recreation, the fragment manager restores the fragment, so it is added only when
        // there is no saved state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.content_frame, VendorListingFragment::class.java, null)
                    .commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base destroy; the holder is null if initComponents never ran.
        savedStateHolder?.clear()
    }
}
