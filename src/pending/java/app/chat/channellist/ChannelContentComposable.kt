/*
 * Builds the inbox channel screen and a separate search screen in Compose. The inbox shows a
 * full-screen loader while loading; otherwise it stacks an optional banner, the search input and
 * the Stream channel list, and overlays channel options while a channel is selected. Search result
 * clicks highlight a message, while the rows wire channel taps to navigation. ChannelSearchContent
 * holds no state and reports every edit back through its callbacks.
 */
package app.chat.channellist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material3.CircularProgressIndicator as Material3ProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import channelitems.ChannelOptionsContent
import channelitems.ChannelSearchInput
import com.oblera.iberica.evrezo.R
import app.conversation.state.InboxUiState
import filters.FilterToggle
import app.chat.sync.MessageHighlightViewModel
import insets.InsetsAdjustment
import insets.insetsAdjust
import io.getstream.chat.android.compose.ui.channels.list.ChannelList
import io.getstream.chat.android.compose.viewmodel.channels.ChannelListViewModel
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.User
import overlay.OverlayContainer
import palette.BrandColors
import searchentries.ResultEntry
import searchentries.SearchEntry
import searchfield.SearchField
import searchlist.searchEntryItems
import searchresults.SearchResultRow
import theme.LocalAppPalette

/**
 * All three State values are read during composition, so a change in the inbox state, the current
 * user or the selected channel recomposes this screen.
 */
@Composable
fun ChannelContentComposable(
    scaffoldPadding: PaddingValues,
    uiState: State<InboxUiState>,
    hideBanner: Boolean,
    hideIdleSearch: Boolean,
    searchQuery: String,
    channelListViewModel: ChannelListViewModel,
    viewModel: MessageHighlightViewModel,
    currentUser: State<User?>,
    selectedChannel: State<Channel?>
) {
    // Loading replaces the whole area, so neither the list nor the options overlay is composed
    // until loading ends.
    if (uiState.value.isLoading) {
        Box(
            modifier = Modifier
                .padding(scaffoldPadding)
                .fillMaxSize()
                .background(
                    BrandColors.pick(BrandColors.surfacePrimary, BrandColors.surfaceSecondary),
                    RectangleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = BrandColors.loader)
        }
    } else {
        // Background comes before padding here, so it also fills the scaffold padding area, unlike
        // the loading branch, where the padding is applied first.
        Box(
            modifier = Modifier
                .background(LocalAppPalette.current.background, RectangleShape)
                .padding(scaffoldPadding)
                .fillMaxSize()
                .insetsAdjust(InsetsAdjustment(11))
                .insetsAdjust(InsetsAdjustment(10))
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                if (!hideBanner) {
                    OverlayContainer { InboxBanner() }
                }
                // The search input is hidden only while nothing is typed and the channels are loaded
                if (!(hideIdleSearch && searchQuery.isEmpty() && !channelListViewModel.channelsState.isLoading)) {
                    // For example, with hideIdleSearch true, a query of "ab" keeps the input, and
                    // so does an empty query while channels are still loading; with hideIdleSearch
                    // false the input always stays.
                    ChannelSearchInput(channelListViewModel)
                    Divider(color = colorResource(R.color.divider_outlined_border), thickness = 1.dp)
                }
                // remember keyed on viewModel keeps one handler across recompositions and builds a
                // new one only when the view model changes; mode 0 makes a result click highlight
                // its message.
                val onSearchResultClick = remember(viewModel) { ChannelActionHandler(viewModel, 0) }
                // The empty list, empty search and per-item rows are supplied as slots, and
                // channel rows get their click wiring from ChannelListItemContent.
                ChannelList(
                    modifier = Modifier.fillMaxSize(),
                    viewModel = channelListViewModel,
                    onSearchResultClick = onSearchResultClick,
                    emptyContent = { EmptyChannelsContent() },
                    emptySearchContent = { query -> EmptySearchContent(query) },
                    channelContent = { channelItemState ->
                        ChannelListItemContent(viewModel, channelListViewModel, currentUser, channelItemState)
                    },
                    searchResultContent = { searchResultItemState ->
                        SearchResultRow(viewModel, currentUser, searchResultItemState)
                    }
                )
            }
            // Reading the state once into a local lets the null check smart-cast, and as the Box's
            // last child the overlay draws above the column.
            val channel = selectedChannel.value
            if (channel != null) {
                OverlayContainer { ChannelOptionsContent(channelListViewModel, viewModel, channel, uiState) }
            }
        }
    }
}

/**
 * Submitting from the field and picking an entry both go through onSearch, and the entries also
 * get onQueryChange, so the caller handles typing and entry choices through the same callbacks.
 */
@Composable
fun ChannelSearchContent(
    innerPadding: PaddingValues,
    query: String,
    onQueryChange: (String) -> Unit,
    onSearch: (String) -> Unit,
    focusRequester: FocusRequester,
    filterEnabled: Boolean,
    onFilterChange: (Boolean) -> Unit,
    entries: List<SearchEntry>,
    isLoading: Boolean
) {
    Column(
        modifier = Modifier
            .padding(innerPadding)
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.tertiaryContainer, RectangleShape)
    ) {
        SearchField(query, onQueryChange, { value -> onSearch(value) }, focusRequester)
        FilterToggle(Modifier.padding(horizontal = 16.dp), { checked -> onFilterChange(checked) }, filterEnabled)
        // Results header once any result entry is present, history header otherwise
        val title = if (entries.any { it is ResultEntry }) "Tal\u00e1latok" else "El\u0151zm\u00e9nyek"
        // For example, a list of only history entries shows the second title, and adding one
        // ResultEntry switches it to the first; an empty list also shows the second.
        Text(
            text = title,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            color = MaterialTheme.colorScheme.onSecondary,
            style = MaterialTheme.typography.bodySmall
        )
        // While loading, the field, filter and header stay visible and only the list area becomes
        // a centered spinner.
        if (isLoading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Material3ProgressIndicator()
            }
        } else {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                searchEntryItems(entries, query, onSearch, onQueryChange)
            }
        }
    }
}
