/*
 * Builds the complaint form screen from MyOrdersUiState. A Scaffold hosts the snackbar, a submit
 * button and the form content, and all user actions leave through onDispatch, with onBack passed
 * down to the content.
 */
package app.complaint2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import app.orders2.MyOrdersUiState
import app.ui.layoutstate.FormLayoutState

@Composable
fun ComplaintForm(
    modifier: Modifier = Modifier,
    uiState: MyOrdersUiState,
    onDispatch: (Any) -> Unit = {},
    onBack: () -> Unit = {}
) {
    val focusManager = LocalFocusManager.current
    val listState = rememberLazyListState()
    val snackbarHostState = remember { SnackbarHostState() }
    // Restored through FormLayoutState.Saver, so the layout state comes back after configuration
    // changes.
    val layoutState = rememberSaveable(saver = FormLayoutState.Saver) { FormLayoutState() }

    // Keyed on the message, so each new message restarts the effect and cancels a snackbar still
    // showing; null shows nothing, and the same message again does not show it twice.
    LaunchedEffect(uiState.message) {
        uiState.message?.let { snackbarHostState.showSnackbar(it) }
    }

    Scaffold(
        modifier = modifier
            .pointerInput(Unit) { detectTapGestures { focusManager.clearFocus() } }
            .fillMaxSize(),
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = { ComplaintSubmitButton(onDispatch) }
    ) { padding ->
        ComplaintFormContent(padding, uiState, layoutState, onDispatch, listState, onBack)
    }
}
