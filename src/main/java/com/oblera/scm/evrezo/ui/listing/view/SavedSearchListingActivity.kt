/*
 * Hosts SavedSearchListingFragment below a MaterialToolbar that shows an up button, and wires the
 * activity into Hilt. A context-available listener creates the component once. onCreate first runs
 * initComponents, which calls the base onCreate and prepares the SavedStateHandleHolder. It then
 * inflates and checks the layout, sets it as content and adds the fragment on a fresh start.
 * onDestroy clears the holder.
 */
package com.oblera.scm.evrezo.ui.listing.view

import android.os.Bundle
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import bindings.BindingPair
import com.google.android.material.appbar.MaterialToolbar
import com.oblera.iberica.evrezo.R
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import layouts.LayoutBinding
import app.category6.SavedSearchListingFragment
import views.ViewFinder as ChildViews
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.ui.util.ViewUtils2

class SavedSearchListingActivity() : AppCompatActivity(), GeneratedComponentManager<Any> {

     private var savedStateHolder: SavedStateHandleHolder? = null

     /**
      * The field is volatile and checked both outside and inside the lock, so concurrent callers
      * create only one manager.
      */
     @Volatile
     private var activityComponentManager: ActivityComponentManager? = null

     private val componentManagerLock = Any()

     /**
      * Stays true after the first component request, so the listener requests it only once.
      */
     @JvmField var injected = false

     private lateinit var binding: LayoutBinding

     init {
          // Runs when the context becomes available, which is before onCreate, so the component
          // exists by the time initComponents uses it.
          addOnContextAvailableListener {
               if (!injected) {
                    injected = true
                    generatedComponent()
               }
          }
     }

     fun initComponents(bundle: Bundle?) {
          // The base onCreate is called here rather than in onCreate. onCreate must therefore call
          // this first and not call super itself.
          super.onCreate(bundle)
          val holder = componentManager().getSavedStateHandleHolder()
          savedStateHolder = holder
          // An invalid holder is given the default view-model creation extras before any view
          // model is created.
          if (holder.isInvalid()) {
               holder.setExtras(defaultViewModelCreationExtras)
          }
     }

     fun componentManager(): ActivityComponentManager {
          if (activityComponentManager == null) {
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

     /**
      * Wraps the default factory so that view models are created through the activity's component.
      */
     override val defaultViewModelProviderFactory: ViewModelProvider.Factory
          get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

     override fun onOptionsItemSelected(item: MenuItem): Boolean {
          // Home is sent to the back dispatcher. Every item, handled or not, returns true, so
          // nothing falls through to the base implementation.
          when (item.itemId) {
               android.R.id.home -> {
                    onBackPressedDispatcher.onBackPressed()
               }
          }
          return true
     }

     override fun onCreate(savedInstanceState: Bundle?) {
          initComponents(savedInstanceState)

          val view = layoutInflater.inflate(R.layout.activity_saved_search_listing, null, false)
          // Holds the id that is reported if a check fails. If content_frame is absent, it stays
          // content_frame. If content_frame is present but the toolbar is absent, it becomes
          // toolbar.
          var missingId = R.id.content_frame
          if (ChildViews.find(view, R.id.content_frame) as FragmentContainerView? != null) {
               val toolbarView = ChildViews.find(view, R.id.toolbar)
               if (toolbarView != null) {
                    val toolbar = toolbarView as MaterialToolbar
                    // The toolbar fills both slots of the pair, and the support action bar is
                    // taken from the second slot below.
                    val toolbarBinding = BindingPair(22, toolbar, toolbar)
                    binding = LayoutBinding(22, view as LinearLayout, toolbarBinding, false)
                    // Applies the root margins on all sides except the bottom.
                    ViewUtils2.applyRootMarginsNoBottom(this, binding)
                    setContentView(binding.root as LinearLayout)

                    setSupportActionBar((binding.content as BindingPair).second as MaterialToolbar)

                    val actionBar = supportActionBar
                    actionBar?.let {
                         actionBar.setDisplayHomeAsUpEnabled(true)
                         actionBar.show()
                    }

                    // After a recreation, the fragment manager restores the fragment itself, so
                    // adding it again would create a duplicate.
                    if (savedInstanceState == null) {
                         supportFragmentManager.beginTransaction()
                             .add(R.id.content_frame, SavedSearchListingFragment::class.java, null)
                             .commit()
                    }
                    // Returning here is the only way to skip the throw below.
                    return
               }
               missingId = R.id.toolbar
          }
          val resourceName = view.resources.getResourceName(missingId)
          throw NullPointerException("Missing required view with ID: " + resourceName)
     }

     override fun onDestroy() {
          super.onDestroy()
          // The holder is cleared after the base destroy; it is null if initComponents never ran.
          savedStateHolder?.clear()
     }
}
