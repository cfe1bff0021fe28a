/*
 * Hosts a searchable list of regions. onCreate inflates the layout, wires a filterable toolbar and
 * a RecyclerView with a RegionAdapter, hands any AREA_SELECTION extra to the presenter and then
 * attaches it. A lazily created ActivityComponentManager supplies the generated component, and a
 * SavedStateHandleHolder obtained from it is prepared in onCreate and cleared in onDestroy. A
 * RESULT_OK result carrying the matching request code is passed back to the caller and ends this
 * activity.
 */
package com.oblera.scm.evrezo.ui.regionfilter.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import areaselection.AreaSelection
import com.google.android.gms.internal.ads.dd_2
import com.google.android.material.textview.MaterialTextView
import com.oblera.scm.evrezo.ui.common.filterabletoolbar.view.FilterableToolbar
import contextlisteners.ContextListener
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import listeners.ToolbarClickListener
import regionlist.RegionAdapter
import regionlist.RegionFilterCallback
import regionlist.RegionFilterView
import regionpresenter.RegionFilterPresenter
import viewutils.ViewUtils

class RegionFilterActivity : AppCompatActivity(), RegionFilterView, GeneratedComponentManager<Any> {

    companion object {
        /**
         * The request code that onActivityResult compares against; only results with this code and
         * RESULT_OK are forwarded.
         */
        private var AREA_SELECTION_RESULT_CODE = 887767
    }

    private var componentContext: SavedStateHandleHolder? = null

    @Volatile
    private var activityComponentManager: ActivityComponentManager? = null
    private lateinit var binding: dd_2
    private lateinit var regionAdapter: RegionAdapter
    lateinit var presenter: RegionFilterPresenter
    private val componentManagerLock = Any()
    var injected = false

    /**
     * Registered in the constructor, so the listener is in place when super.onCreate dispatches
     * context-available callbacks.
     */
    init {
        addOnContextAvailableListener(ContextListener(this, 5))
    }

    /**
     * Runs the superclass onCreate, so onCreate must call this before anything else. The holder is
     * fetched only when the application is itself a generated component manager. It receives the
     * default creation extras when it reports itself invalid.
     */
    fun injectDaggerAndroidModule(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            val context = componentManager().getSavedStateHandleHolder()
            componentContext = context
            if (context.isInvalid()) {
                context.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    /**
     * Superclass teardown runs before the holder is cleared; onDestroy relies on this for its own
     * super call.
     */
    fun destroyDagger() {
        super.onDestroy()
        componentContext?.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDaggerAndroidModule(savedInstanceState)

        // Inflated without a parent, so the root must be a ConstraintLayout, or the cast below
        // throws ClassCastException. Each missing required child throws a NullPointerException
        // naming its resource.
        val view = layoutInflater.inflate(2131558446, null, false)
        val divider = ViewUtils.findChildViewById<View>(view, 2131362547)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362547))
        val layout = view as ConstraintLayout
        // This text view is only checked for presence and is not kept in the binding.
        if (ViewUtils.findChildViewById<MaterialTextView>(view, 2131363340) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363340))
        }
        val recyclerView = ViewUtils.findChildViewById<RecyclerView>(view, 2131363336)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363336))
        val toolbar = ViewUtils.findChildViewById<FilterableToolbar>(view, 2131363733)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363733))
        binding = dd_2(layout, divider, recyclerView, toolbar, 10)
        setContentView(layout)
        setSupportActionBar(binding.e as FilterableToolbar)
        // The toolbar is set up only when an action bar exists after setSupportActionBar. Its back
        // click and its search both go to listeners bound to this activity.
        supportActionBar?.let { actionBar ->
            actionBar.o(false)

            (binding.e as FilterableToolbar).setup(
                title = getString(2131951853),
                hint = getString(2131953007),
                onBackClick = ToolbarClickListener(28, this),
                searchCallback = RegionFilterCallback(this, 1),
            )
        }

        regionAdapter = RegionAdapter(RegionFilterCallback(this, 0))
        (binding.d as RecyclerView).addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
                // If the drawable cannot be loaded, the decoration keeps its default divider.
                ContextCompat.getDrawable(this@RegionFilterActivity, 2131231005)
                    ?.let { setDrawable(it) }
            },
        )
        (binding.d as RecyclerView).adapter = regionAdapter

        // Without the extra, the presenter keeps whatever areaSelection it already holds. The
        // selection is set before attach is called.
        val receiveExtra = intent.getParcelableExtra<AreaSelection>("AREA_SELECTION")
        receiveExtra?.let { presenter.areaSelection = it }

        presenter.attach(this)
    }

    /**
     * Any other combination of codes falls through to the superclass handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && requestCode == AREA_SELECTION_RESULT_CODE) {
            setResult(RESULT_OK, data)
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The presenter is detached before the activity and the holder are torn down.
     */
    override fun onDestroy() {
        presenter.detachView()
        destroyDagger()
    }

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null check inside the lock keeps two threads from each creating a manager.
     */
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

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return ViewUtils.createViewModelFactory(this, super.getDefaultViewModelProviderFactory())
    }
}
