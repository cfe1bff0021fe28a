/*
 * Shows the orders filter screen as Compose content from OrdersFilterContent, with no XML layout.
 * Its onResultApply callback only finishes the activity. generatedComponent returns the component
 * of an ActivityComponentManager that is built on first call.
 */
package com.oblera.scm.evrezo.ui.myorders.view

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

@AndroidEntryPoint
class MyOrdersFilterActivity : ComponentActivity(), GeneratedComponentManager<Any> {

    /** Hilt's base members, which ActivityInjector (kind 24) reads: set once the activity is injected. */
    @JvmField
    var injected = false

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            OrdersFilterContent(
                onResultApply = { this.finish() }
            )
        }
    }
}
