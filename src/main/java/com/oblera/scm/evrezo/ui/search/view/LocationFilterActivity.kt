package com.oblera.scm.evrezo.ui.search.view

import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.forms.ExternalLinkIntentFactory
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.area.AreaSelection
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.conversation.ui2.ConversationViewModel

@AndroidEntryPoint
class LocationFilterActivity : ComponentActivity(), GeneratedComponentManager<Any> {
    /** Hilt's base members, which ActivityInjector (kind 17) reads: set once the activity is injected. */
    @JvmField
    var injected = false

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** The link opener the graph hands the screen (ActivityInjector kind 17). */
    lateinit var activityHelper: ExternalLinkIntentFactory

    init {
        // Hilt's base registers its injector so (the first commit lacks the base).
        addOnContextAvailableListener(app.clicks.ActivityInjector(this, 17))
    }

    /** The view model comes from the graph's Hilt view model factory, as Hilt's activity base provides it. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    private val viewModel by viewModels<ConversationViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filterViewModel = viewModel
        // Null when the extra is absent, and it is passed on unchanged.
        val initialArea: AreaSelection? = intent.getParcelableExtra("AREA_SELECTION")
        // Runs again on every onCreate, including recreation, even though the scope outlives the
        // activity.
        filterViewModel.viewModelScope.launch { filterViewModel.initialize(initialArea) }
        setContent {
            // Closing finishes the activity without setting a result.
            LocationFilterScreen(
                viewModel = viewModel,
                onClose = { finish() }
            )
        }
    }
}
