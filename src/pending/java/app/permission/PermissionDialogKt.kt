/*
 * Two permission-related composables: a screen that collects a view model's state, drives a pager
 * and a shared LockedStateLoader from it, starts the attachment download action whenever the
 * permission flag flips, and renders the themed download content; and a denied dialog built
 * through FlowUtils.showDialog. Composable lambda singletons at the end supply fixed dialog
 * content.
 */
package app.permission

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.attachment.AttachmentDownloadAction
import app.chat.compose2.ChatComposableLambda
import app.chat.compose2.ChatContentLambda
import app.chat.compose3.ChatComposeLambda
import app.chat.sync.ChannelLoadViewModel
import app.chat.ui4.themedContent
import app.conversation.state.ConversationUiState
import app.ui.style.DialogStyle
import app.ui2.FlowUtils
import app.ui2.LockedStateLoader

@Composable
fun DownloadPermissionScreen(
    viewModel: ChannelLoadViewModel,
    onDownloadClicked: (List<String>) -> Unit,
    onConfirmClicked: () -> Unit,
    onBackClick: () -> Unit
) {
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    // The lambda reads uiState on every call, so the pager sees the current page count after each
    // recomposition rather than the count from first composition.
    val onMoreOptionsFabClick = { uiState.pageCount }

    val listState = rememberPagerState(pageCount = onMoreOptionsFabClick)

    val context = LocalContext.current
    // remember keeps one LockedStateLoader across recompositions, and the same instance goes to
    // both the effect and the content, so they share its state.
    val lockedStateLoader = remember { LockedStateLoader() }
    val coroutineScope = rememberCoroutineScope()

    // Only a DecodeFailure loading state counts as lacking permission; every other state,
    // including loading, counts as permitted.
    val hasPermission = uiState.loadingState !is ConversationUiState.DecodeFailure

    // The effect restarts only when hasPermission changes, not on each uiState change, and reads
    // uiState at the moment it starts.
    LaunchedEffect(hasPermission) {
        app.attachment.AttachmentDownloadAction(uiState, viewModel, context, lockedStateLoader)
    }

    themedContent {
        DownloadPermissionContent(
            onBackClick = onBackClick,
            onDownloadClicked = onDownloadClicked,
            listState = listState,
            lockedStateLoader = lockedStateLoader,
            uiState = uiState,
            viewModel = viewModel,
            onConfirmClicked = onConfirmClicked
        )
    }
}

@Composable
fun PermissionDeniedDialog(
    onConfirmClicked: () -> Unit,
    onPermissionDeniedDialogDismissed: () -> Unit
){
    val dialogBackgroundColor = DialogStyle.resolveColor(
        DialogStyle.C3,
        DialogStyle.C2
    )
    // onPermissionDeniedDialogDismissed serves both as the outside-dismiss request and, wrapped,
    // as the dismiss slot, so both ways of closing end the same way.
    FlowUtils.showDialog(
        onDismissRequest = onPermissionDeniedDialogDismissed,
        content = ChatContentLambda(13, onConfirmClicked),
        dismissDialog = ChatContentLambda(14, onPermissionDeniedDialogDismissed),
        cancelLabel = cancelLambda,
        confirmLabel = retryLambda,
        containerColor = dialogBackgroundColor
    )
}

// Composable content singletons; the permission-denied dialog shows cancelLambda and retryLambda
val rationaleLambda = composableLambdaInstance(347923815, false, ChatComposeLambda(0, 4))
/**
 * Each singleton is created once with a fixed key and tracked set to false, so every composition
 * reuses the same lambda instance.
 */
val confirmLambda = composableLambdaInstance(-1835679227, false, ChatComposeLambda(0, 5))
val deniedLambda = composableLambdaInstance(-832393866, false, ChatComposeLambda(0, 6))
val dismissLambda = composableLambdaInstance(-1947806137, false, ChatComposableLambda(11))
val settingsLambda = composableLambdaInstance(-1928265015, false, ChatComposableLambda(12))
val cancelLambda = composableLambdaInstance(1013639245, false, ChatComposeLambda(0, 7))
val retryLambda = composableLambdaInstance(1023409806, false, ChatComposeLambda(0, 8))
