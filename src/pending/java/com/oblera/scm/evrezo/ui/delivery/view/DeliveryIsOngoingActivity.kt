/*
 * Shows a screen with a toolbar and two buttons. onCreate runs the injection setup through
 * injectOnCreate and inflates the layout. It then checks, in a fixed order, that each required
 * child lookup returns non-null, builds the binding, installs the toolbar as the action bar and
 * gives both buttons an OngoingClickListener, with indexes 0 and 1. The component manager is
 * created once under a lock. It supplies both generatedComponent and the extras holder that
 * injectOnCreate fills and onDestroy clears. The home item finishes the activity, and every
 * options item is reported as handled.
 */
package com.oblera.scm.evrezo.ui.delivery.view

import contextlisteners.ContextAvailableListener

import Ph.i_2

import Rh.b

import clicklisteners.OngoingClickListener

import viewbindings.DeliveryIsOngoingBinding

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.oblera.scm.evrezo.R

import g7.a_2

import m.j_2

import toolbars.ToolbarBinding

class DeliveryIsOngoingActivity : j_2(), b {
    private lateinit var binding: DeliveryIsOngoingBinding

    init {
        // Registered in the initializer, so the listener is in place when the context becomes
        // available, before onCreate runs.
        addOnContextAvailableListener(ContextAvailableListener(this, 17))
    }

    private var viewModelExtrasHolder: i_2? = null

    /**
     * Must run first in onCreate because it makes the only super.onCreate call. The holder is
     * filled with the default creation extras only when the application implements b and the
     * holder's a() check passes.
     */
    fun injectOnCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (application is b) {
            viewModelExtrasHolder = componentManager().b()
            if (viewModelExtrasHolder!!.a()) {
                viewModelExtrasHolder!!.a = defaultViewModelCreationExtras
            }
        }
    }

    @Volatile
    private var componentManager: Ph.b? = null
    private val componentManagerLock = Any()

    /**
     * Double-checked locking: the volatile field lets the unlocked read see a fully built
     * instance, and the second check inside the lock keeps two threads from each creating one.
     */
    fun componentManager(): Ph.b {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = Ph.b(this)
                }
            }
        }
        return componentManager!!
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    private var injected: Boolean = false

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return a_2.l(this, super.getDefaultViewModelProviderFactory())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectOnCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558440, null, false)
        // Id of the view being looked up, reported when it is missing.
        var missingId = 2131362062
        val button = a_2.k(view, 2131362062) as MaterialButton?
        if (button != null) {
            missingId = 2131362084
            val secondButton = a_2.k(view, 2131362084) as MaterialButton?
            if (secondButton != null) {
                missingId = 2131362486
                if ((a_2.k(view, 2131362486) as MaterialTextView?) != null) {
                    missingId = 2131362707
                    if ((a_2.k(view, 2131362707) as ImageView?) != null) {
                        missingId = 2131363721
                        if ((a_2.k(view, 2131363721) as MaterialTextView?) != null) {
                            missingId = 2131363733
                            val toolbarView = a_2.k(view, 2131363733) as View?
                            if (toolbarView != null) {
                                val toolbar = toolbarView as MaterialToolbar
                                val toolbarBinding = ToolbarBinding(21, toolbar, toolbar)
                                val layout = view as ConstraintLayout
                                binding = DeliveryIsOngoingBinding(layout, button, secondButton, toolbarBinding, 10)
                                setContentView(layout)

                                setSupportActionBar((binding.toolbarBinding as ToolbarBinding).toolbar as MaterialToolbar)
                                supportActionBar?.let {
                                    it.o(true)
                                    it.v(getString(R.string.tvToolbar_DeliverySuccess))
                                }

                                (binding.button as MaterialButton).setOnClickListener(OngoingClickListener(this, 0))
                                (binding.secondButton as MaterialButton).setOnClickListener(OngoingClickListener(this, 1))
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a check fails, so missingId holds the id of the lookup that returned
        // null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops what injectOnCreate stored, after super.onDestroy has run.
        viewModelExtrasHolder?.let { it.a = null }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        // Returns true for every item, including ones other than home, so no item reaches the
        // superclass handler.
        return true
    }
}
