package com.oblera.scm.evrezo.ui.searchsuggester.view

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import search2.HistoryItem
import search2.SuggestionItem

/**
 * The search suggester's screen (the activity sets it as its content):
 * the query field, the "search in description" switch and the suggestions for the typed query, past
 * queries first. Searching, by the keyboard's search key or by picking a row, keeps the query in the
 * history and hands it back with the vertical under the extras the activity was opened with, or,
 * opened with no caller awaiting it, opens the main screen's listing on the query.
 */
@Composable
fun SearchSuggesterActivity.SearchSuggesterComposable() {
    val state by viewModel.state.collectAsState()
    val search = { query: String ->
        viewModel.onSearch(query)
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra(SearchSuggesterActivity.SEARCH_QUERY, query)
                .putExtra(SearchSuggesterActivity.VERTICAL_EXTRA, state.vertical)
                .putExtra("SEARCH_IN_DESCRIPTION", state.searchInDescription)
        )
        if (callingActivity == null) {
            // Opened with no caller awaiting the answer (the home page's search bar): the search
            // runs as a search link does, in the running main screen's listing.
            startActivity(Intent(this, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("action", "filtered_list").putExtra("action_search_query", query)
                .apply { if (state.searchInDescription) putExtra("action_filter_search_in_body", "") })
        }
        finish()
    }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        OutlinedTextField(
            value = state.searchQuery,
            onValueChange = viewModel::onSearchQueryChanged,
            label = { Text(stringResource(R.string.search)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { search(state.searchQuery) }),
            modifier = Modifier.fillMaxWidth(),
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = state.searchInDescription, onCheckedChange = viewModel::onSearchInDescriptionChanged)
            Text(stringResource(R.string.search_in_description))
        }
        if (state.isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
        state.infoMessage?.let { Text(it) }
        LazyColumn {
            items(state.searchResults) { item ->
                val (title, subtitle) = when (item) {
                    is HistoryItem -> item.query to null
                    is SuggestionItem -> item.title to item.subtitle
                    else -> item.toString() to null
                }
                Column(Modifier.fillMaxWidth().clickable { search(title) }.padding(vertical = 12.dp)) {
                    Text(title)
                    subtitle?.let { Text(it) }
                }
            }
        }
    }
}
