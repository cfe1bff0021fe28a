package com.oblera.scm.evrezo.ui.searchsuggester.view

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.viewModels

import dagger.hilt.android.AndroidEntryPoint

import f.o_2

import vertical.Vertical

import searchsuggester.SearchSuggesterViewModel

@AndroidEntryPoint
class SearchSuggesterActivity : o_2() {

    companion object {

        const val SEARCH_QUERY: String = "SEARCH_QUERY"

        const val VERTICAL_EXTRA: String = "VERTICAL_EXTRA"
    }

    private val viewModel: SearchSuggesterViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing or non-Vertical extra falls back to GENERALIST.
        val vertical =
            intent.getSerializableExtra(VERTICAL_EXTRA) as? Vertical ?: Vertical.GENERALIST
        // A missing query becomes an empty string.
        val searchText = intent.getStringExtra(SEARCH_QUERY).orEmpty()
        // Initialised before setContent so the first composition sees these values.
        viewModel.initModel(vertical = vertical, initialSearchTerms = searchText)

        setContent {
            SearchSuggesterComposable()
        }
    }
}
