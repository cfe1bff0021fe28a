package com.oblera.scm.evrezo.ui.search.view.sorting

import android.os.Bundle

import androidx.activity.compose.setContent

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

import javax.inject.Inject

import androidx.appcompat.app.AppCompatActivity

import app.options.SortOrder as Sorter

@AndroidEntryPoint
class SortingTypeActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    /** Hilt's base members, which ActivityInjector (kind 25) reads: set once the sorter is injected. */
    @JvmField
    var injected = false

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    init {
        // Hilt's base registers its injector so (the first commit lacks the base).
        addOnContextAvailableListener(app.clicks.ActivityInjector(this, 25))
    }

    /**
     * Hilt injects this during super.onCreate, so it is set before setContent reads it.
     */
    @Inject
    lateinit var sorter: Sorter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SortingTypeSelector(this, sorter)
        }
    }
}
