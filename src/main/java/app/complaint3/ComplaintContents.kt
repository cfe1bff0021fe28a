package app.complaint3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.orders2.MyOrderAction
import app.orders2.OnOrderAction
import app.orders2.OrderState
import app.orders2.UserType
import app.ui.components.ActionButton
import app.ui.components.OutlinedActionButton
import order.OrderInfo

// The complaint screen's pieces that ComplaintComposables.kt calls and no file holds, written from
// its callers and from the events ComplaintViewModel handles.

/**
 * The state line of the status card, as app.chat.compose3.ErrorMessageRenderer kind 0 builds it (that
 * Java file reads OrderState under its typealias and stays pending): the state's main title, then
 * " - " and its title in a second style when that is not empty.
 */
@Composable
internal fun ComplaintStatusContent(orderState: OrderState) {
    val secondary = MaterialTheme.colorScheme.secondary
    val text = buildAnnotatedString {
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(orderState.stateTitleMain) }
        val title = orderState.stateTitle
        if (!title.isNullOrEmpty()) {
            withStyle(SpanStyle(color = secondary)) { append(" - ".plus(title)) }
        }
    }
    Text(text, style = MaterialTheme.typography.bodyLarge)
}

/** One button per action; a tap asks for its confirmation (ComplaintActionEvent). */
@Composable
internal fun ComplaintActionButtons(availableActions: List<MyOrderAction>, onActionClick: (ComplaintEvent) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        for (action in availableActions) {
            ActionButton(Modifier.fillMaxWidth(), action.label ?: "", onClick = { onActionClick(ComplaintActionEvent(action)) })
        }
    }
}

/** The confirmation of a picked action: its text, then cancel and confirm. */
@Composable
internal fun ComplaintInfoDialogContent(info: OrderInfo, onDismissRequest: () -> Unit, onConfirm: () -> Unit) {
    Column(Modifier.padding(bottom = 16.dp)) {
        info.body?.let { Text(it, Modifier.padding(bottom = 16.dp)) }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedActionButton(modifier = Modifier.weight(1f), text = "Mégsem", onClick = onDismissRequest)
            ActionButton(Modifier.weight(1f), "Megerősítés", onClick = onConfirm)
        }
    }
}

/**
 * What each action button does: its label and description. onSecondary1Click/onSecondary2Click are
 * the screen's two extra callbacks (the activity's ComplaintCallback 0/1); no file tells which event
 * they take, so nothing here sends them one.
 */
@Composable
internal fun ComplaintActionsSectionContent(
    availableActions: List<MyOrderAction>,
    onSecondary1Click: (ComplaintEvent) -> Unit,
    onDismissRequest: () -> Unit,
    onSecondary2Click: (ComplaintEvent) -> Unit
) {
    Column(Modifier.padding(bottom = 16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        for (action in availableActions) {
            Column {
                Text(action.label ?: "", style = MaterialTheme.typography.titleSmall)
                action.actionDescription?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            }
        }
        OutlinedActionButton(modifier = Modifier.fillMaxWidth(), text = "Bezárás", onClick = onDismissRequest)
    }
}

/**
 * The complaint screen's body: the order's state, the seller's card, the actions; the picked
 * action's confirmation and the actions' explanation open over it. Closing either sends
 * ClearErrorEvent, confirming ComplaintActionConfirm (ComplaintViewModel.handleIntent).
 */
@Composable
internal fun ComplaintDetailsContent(
    uiState: ComplaintManagementUiState,
    onTransitionClick: (ComplaintEvent) -> Unit,
    onSecondary1Click: (ComplaintEvent) -> Unit,
    onSecondary2Click: (ComplaintEvent) -> Unit,
    contentPadding: PaddingValues = PaddingValues(0.dp)
) {
    val order = uiState.order
    val actions = order?.actions.orEmpty().filterIsInstance<OnOrderAction>().map { it.action }.filter { it.label != null }
    Column(
        Modifier.fillMaxSize().padding(contentPadding).verticalScroll(rememberScrollState()).padding(16.dp)
    ) {
        if (uiState.isLoading || order == null) {
            CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
            return@Column
        }
        ComplaintStatusHeader(order.state)
        Spacer(Modifier.height(16.dp))
        ComplaintInfoCard(
            uiState.isProfileLoading,
            "Eladó",
            null,
            order.sellerName ?: "",
            if (order.sellerType == UserType.PRIVATE) "Magánszemély" else "Üzleti felhasználó",
            null,
            onTransitionClick
        )
        Spacer(Modifier.height(16.dp))
        ComplaintActionsPanelContent(actions, onTransitionClick)
    }
    val selected = uiState.selectedAction
    ComplaintInfoDialog(
        uiState.showActionConfirm,
        selected?.let { OrderInfo(it.actionConfirmSubtitle ?: it.label, it.actionConfirmBody) },
        { onTransitionClick(ClearErrorEvent) },
        { onTransitionClick(ComplaintActionConfirm.INSTANCE) }
    )
    ComplaintActionsSection(uiState.showComplaintInfo, actions, { onTransitionClick(ClearErrorEvent) }, onSecondary1Click, onSecondary2Click)
}
