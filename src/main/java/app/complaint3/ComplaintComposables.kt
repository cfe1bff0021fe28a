/*
 * Compose UI for the complaint-handling flow: a details screen inside a scaffold, a status header,
 * a seller info card, an actions panel, and two dialogs. Each clickable element reports a
 * ComplaintEvent or a plain callback to the caller, and none of these functions keeps state of its
 * own. The only state is the remembered scaffold state in ComplaintDetailsScreen, which shows
 * uiState.message as a snackbar. Title-plus-surface pieces emit their elements directly, so the
 * caller's enclosing layout arranges them.
 */
package app.complaint3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.ui.components.RoundedSurface
import com.oblera.iberica.evrezo.R

import app.ui.components.TitledDialog as JofogasDialog
import app.ui.components.RemoteImageCard as ProfileImage
import app.ui.components.IconTextActionLink as TextActionLink

import app.orders2.MyOrderAction as OrderAction
import order.OrderInfo
import app.orders2.OrderState

import app.ui.chips.AppScaffold as JofogasScaffold
import app.ui.chips.rememberPageState as rememberJofogasScaffoldState
import app.complaint3.ComplaintManagementUiState as ComplaintUiState

@Composable
fun ComplaintInfoDialog(
    isVisible: Boolean,
    info: OrderInfo?,
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit
) {
    // With a null info the dialog is not composed at all, even if isVisible is true; a null title
    // is passed as an empty string.
    if (info != null) {
        JofogasDialog(isVisible, onDismissRequest, info.title ?: "") {
            ComplaintInfoDialogContent(info, onDismissRequest, onConfirm)
        }
    }
}

@Composable
fun ColumnScope.ComplaintActionsPanelContent(
    availableActions: List<OrderAction>,
    onActionClick: (ComplaintEvent) -> Unit
) {
    // An empty action list ends composition here, so the heading, the button surface and the info
    // link are all left out.
    if (availableActions.isEmpty()) return

    Text(
        "Panaszkezel\u00e9s lez\u00e1r\u00e1sa",
        Modifier.padding(bottom = 8.dp),
        style = MaterialTheme.typography.titleMedium
    )

    RoundedSurface {
        ComplaintActionButtons(availableActions, onActionClick)
    }

    // Modifier.align(Alignment.End) needs the ColumnScope receiver, which is why this function is
    // a ColumnScope extension.
    TextActionLink(
        Modifier.align(Alignment.End),
        "Gombok jelent\u00e9se",
        painterResource(R.drawable.information_outline_white)
    ) {
        // The info link reports ShowComplaintInfoEvent through the same callback as the action
        // buttons, so the caller tells them apart by event type.
        onActionClick(ShowComplaintInfoEvent)
    }
}

@Composable
fun ComplaintActionsSection(
    isSecondaryDialog: Boolean,
    availableActions: List<OrderAction>,
    onDismissRequest: () -> Unit = {},
    onSecondary1Click: (ComplaintEvent) -> Unit = {},
    onSecondary2Click: (ComplaintEvent) -> Unit = {}
) {
    // Visibility is driven solely by isSecondaryDialog; the dismiss callback goes both to the
    // dialog and into the content, between the two secondary callbacks.
    JofogasDialog(isSecondaryDialog, onDismissRequest, "Gombok jelent\u00e9se") {
        ComplaintActionsSectionContent(availableActions, onSecondary1Click, onDismissRequest, onSecondary2Click)
    }
}

@Composable
fun ComplaintDetailsScreen(
    uiState: ComplaintUiState,
    onTransitionClick: (ComplaintEvent) -> Unit,
    onNavigateBack: () -> Unit,
    onSecondary1Click: (ComplaintEvent) -> Unit = {},
    onSecondary2Click: (ComplaintEvent) -> Unit = {}
) {
    // The remembered state survives recomposition, so the snackbar host stays the same while
    // uiState changes.
    val scaffoldState = rememberJofogasScaffoldState()

    // Keyed on the message, the effect re-runs only when the message value changes. Two equal
    // messages in a row show one snackbar, and a null message shows none.
    LaunchedEffect(uiState.message) {
        uiState.message?.let { scaffoldState.showSnackbar(it) }
    }

    JofogasScaffold(
        title = "Panaszkezel\u00e9s",
        snackbarController = scaffoldState,
        onNavigationClick = onNavigateBack
    ) {
        // Whatever value the scaffold passes to its content lambda is forwarded as the last
        // argument.
        ComplaintDetailsContent(uiState, onTransitionClick, onSecondary1Click, onSecondary2Click, it)
    }
}

@Composable
fun ComplaintStatusHeader(orderState: OrderState) {
    Text(
        "Panaszkezel\u00e9s \u00e1llapota",
        Modifier.padding(bottom = 8.dp),
        style = MaterialTheme.typography.titleMedium
    )

    RoundedSurface {
        ComplaintStatusContent(orderState)
    }
}

@Composable
fun ComplaintInfoCard(
    isShown: Boolean,
    sectionTitle: String,
    tag: String?,
    draftTag: String,
    draftName: String,
    sectionSubTitle: String?,
    onClick: (ComplaintEvent) -> Unit
) {
    Text(sectionTitle, Modifier.padding(bottom = 8.dp), style = MaterialTheme.typography.titleMedium)

    RoundedSurface(contentPadding = PaddingValues(0.dp)) {
        // While loading only a progress indicator is shown
        if (isShown) {
            // When isShown is true, the surface shows only the indicator, and the early return
            // skips the rows below.
            CircularProgressIndicator()
            return@RoundedSurface
        }

        // The whole first row is one click target, and it always sends OpenProfileEvent with two
        // null arguments.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick(OpenProfileEvent(null, null)) }
                .padding(16.dp, 16.dp, 16.dp, 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ProfileImage(Modifier.size(56.dp), tag, "Elad\u00f3 profilk\u00e9pe")
            // With weight 1f the text box takes the remaining width, which keeps the arrow icon at
            // the row's end even for long text.
            Box(Modifier.weight(1f)) {
                Column(Modifier.padding(start = 12.dp)) {
                    Text(
                        draftTag,
                        color = MaterialTheme.colorScheme.secondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.titleMedium
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(
                        "Tov\u00e1bbi hirdet\u00e9sei",
                        color = MaterialTheme.colorScheme.secondary,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
            Icon(
                painterResource(R.drawable.ic_arrow_right),
                "Felhaszn\u00e1l\u00f3 hirdet\u00e9sei",
                tint = MaterialTheme.colorScheme.secondary
            )
        }

        HorizontalDivider()

        // This row has no bottom padding; the last-active row or the spacer below supplies that
        // spacing.
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(painterResource(R.drawable.outline_contacts_24), "Hirdet\u0151 t\u00edpusa")
            Text(draftName)
        }

        // sectionSubTitle is shown as the last-active value. When it is null, a 16dp spacer
        // replaces the row, so the bottom spacing stays the same either way.
        sectionSubTitle?.let { lastActive ->
            Row(
                modifier = Modifier.padding(16.dp, 8.dp, 16.dp, 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(painterResource(R.drawable.outline_hourglass_bottom_24), "Utolj\u00e1ra akt\u00edv")
                Text("Utolj\u00e1ra akt\u00edv: ".plus(lastActive))
            }
        } ?: Spacer(Modifier.height(16.dp))
    }
}
