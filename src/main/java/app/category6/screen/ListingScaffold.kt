package app.category6.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.category6.ListingIntent
import app.category6.SelectVertical
import chat.ui.ExpandableFab
import com.oblera.scm.evrezo.ui.listing.model.ListingUiState
import vertical.Vertical
import chat.ui.ListingContent as ListingBody

/*
 * The two composables ListingScreen places. The screen's content is
 * the listing (chat.ui.ListingContent) on the screen's scaffold, whose snackbars the effects show,
 * with the filter button floating over it (expanded while the list is at its top); the bottom
 * sheet lists the verticals to switch to.
 */

@Composable
fun ListingContent(
    scaffoldState: ScaffoldState,
    uiState: ListingUiState,
    onIntent: (ListingIntent) -> Unit,
    isAtTop: MutableState<Boolean>,
    listState: LazyListState,
) {
    Scaffold(
        scaffoldState = scaffoldState,
        floatingActionButton = { ExpandableFab(isAtTop.value, uiState.canLoadMore, onIntent) },
    ) { padding ->
        ListingBody(uiState, listState, padding, onIntent)
    }
}

@Composable
fun ListingBottomSheetContent(onIntent: (ListingIntent) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Vertical.ALL.forEach { vertical ->
            Text(
                text = vertical.getDefaultLocation(),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onIntent(SelectVertical(vertical)) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            )
        }
    }
}
