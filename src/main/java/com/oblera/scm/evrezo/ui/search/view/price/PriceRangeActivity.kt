/*
 * Shows the price filter screen by handing the activity's whole content to the
 * PriceFilterComposable Compose tree on creation, and exposes a Hilt activity component through
 * generatedComponent.
 */
package com.oblera.scm.evrezo.ui.search.view.price

import android.os.Bundle

import androidx.activity.compose.setContent

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

import androidx.appcompat.app.AppCompatActivity

@AndroidEntryPoint
class PriceRangeActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    /** Hilt's base members, which ActivityInjector (kind 21) reads: set once the activity is injected. */
    @JvmField
    var injected = false

    /**
     * The component is built on first access, so nothing is created until generatedComponent is
     * first called.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PriceFilterComposable()
        }
    }
}
