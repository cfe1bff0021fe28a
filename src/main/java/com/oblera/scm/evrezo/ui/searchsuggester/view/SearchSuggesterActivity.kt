/*
 * Opens the search suggester screen. It reads a vertical and an initial query from the launching
 * intent, passes both to the view model once in onCreate, then renders the Compose UI. The view
 * model comes from Hilt's activity factory wrapped around the default one, and the Hilt component
 * is built lazily on first use.
 */
package com.oblera.scm.evrezo.ui.searchsuggester.view

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

import androidx.activity.ComponentActivity

import vertical.Vertical

import searchsuggester.SearchSuggesterViewModel

@AndroidEntryPoint
class SearchSuggesterActivity : ComponentActivity(), GeneratedComponentManager<Any> {

    /** Hilt's base members: ActivityInjector (kind 1) sets [injected]. */
    @JvmField
    var injected = false

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** The view model comes from the graph's Hilt view model factory, as Hilt's activity base provides it. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Keys callers use for extras on the launching intent: the query is read as a string and the
     * vertical as a serializable.
     */
    companion object {

        const val SEARCH_QUERY: String = "SEARCH_QUERY"

        const val VERTICAL_EXTRA: String = "VERTICAL_EXTRA"
    }

    val viewModel: SearchSuggesterViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra, or one of another type, falls back to GENERALIST.
        val vertical =
            intent.getSerializableExtra(VERTICAL_EXTRA) as? Vertical ?: Vertical.GENERALIST
        // A missing query becomes an empty string, so initModel gets non-null search terms.
        val searchText = intent.getStringExtra(SEARCH_QUERY).orEmpty()
        viewModel.initModel(vertical = vertical, initialSearchTerms = searchText)

        setContent {
            SearchSuggesterComposable()
        }
    }
}
