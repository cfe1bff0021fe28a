/*
 * Renders the listing screen inside a modal bottom sheet layout and forwards UI events through
 * onIntent. One-shot effects from the effect flow are collected while the composable is active and
 * handed to ListingCollector with the callbacks and scaffold state. Sheet visibility is driven one
 * way from uiState.bottomSheetVisible, and a user dismissal is reported back as
 * BottomSheetDismissed. A lazy list state and a live at-top flag are passed down to
 * ListingContent.
 */
package app.category6

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import app.ui.style.contentColor
import app.category6.screen.ListingBottomSheetContent
import app.category6.screen.ListingContent
import com.oblera.scm.evrezo.ui.listing.model.ListingUiState
import kotlinx.coroutines.flow.Flow

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ListingScreen(
    uiState: ListingUiState,
    effect: Flow<ListingEffect>,
    onIntent: (ListingIntent) -> Unit,
    onBack: () -> Unit = {},
    onRetry: () -> Unit = {},
    onSave: (Any?, Any?) -> Unit = { _, _ -> },
    onQuery: (String) -> Unit = {},
    onSelect: (Int) -> Unit = {},
    onChange: (String) -> Unit = {},
    onClose: () -> Unit = {},
    onLoad: (Any?, Any?) -> Unit = { _, _ -> },
    onRefresh: () -> Unit = {},
    onDismiss: (Int) -> Unit = {},
    onAction: () -> Unit = {}
) {
    val scaffoldState = rememberScaffoldState()
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { value ->
            if (value == ModalBottomSheetValue.Hidden) {
                onIntent(ListingIntent.BottomSheetDismissed)
            }
            true
        }
    )
    val listState = rememberLazyListState()
    // Tracks whether the list is scrolled to its very first item
    val isAtTop = remember(listState) {
        // This is only the starting value; the snapshotFlow effect below keeps it current. For
        // example, index 0 with offset 12 gives false.
        mutableStateOf(listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0)
    }

    // Keyed on effect, so a new flow instance cancels the old collection and starts a new one.
    LaunchedEffect(effect) {
        effect.collect(
            ListingCollector(
                onBack, onRetry, scaffoldState, onSave, onQuery, onSelect,
                onChange, onClose, onLoad, onRefresh, onDismiss, onAction
            )
        )
    }
    LaunchedEffect(uiState.bottomSheetVisible, sheetState) {
        // A null value counts as hidden, because only true shows the sheet.
        if (uiState.bottomSheetVisible == true) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
    LaunchedEffect(listState) {
        // The snapshot is read again whenever the scroll position changes, and the boolean result
        // is written into isAtTop.
        snapshotFlow { listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0 }
            .collect { isAtTop.value = it }
    }

    val scrimColor = MaterialTheme.colors.contentColor.copy(alpha = 0.6f)
    ModalBottomSheetLayout(
        sheetContent = { ListingBottomSheetContent(onIntent) },
        sheetState = sheetState,
        sheetGesturesEnabled = false,
        scrimColor = scrimColor
    ) {
        ListingContent(scaffoldState, uiState, onIntent, isAtTop, listState)
    }
}
