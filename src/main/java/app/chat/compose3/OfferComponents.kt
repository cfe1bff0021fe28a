/*
 * Compose building blocks for the order and offer screens: a status header with a deadline or
 * closing line, seller and price rows, confirmation dialogs, a complaint form driven by
 * ComplaintViewModel, a delivery route with a direction indicator, offer lists and cards, and
 * buttons that turn a MyOrderAction into an event. Data flows one way. Callers pass state objects
 * in, and user input leaves as plain callbacks or as OrderEvent values handed to an onAction
 * lambda. The only state kept here is local UI state held with remember, such as expanded flags
 * and a measured content height. In this file the alias `Offer` names app.orders2.OfferInfo,
 * `OfferInfo` names app.orders2.Offer, and `OrderEvent` names app.orders2.Action.
 */
@file:JvmName("OfferComponents")

package app.chat.compose3

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.InputChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.complaint2.ComplaintFormUiState
import app.complaint2.ComplaintViewModel
import app.orders2.BuyersBilling
import app.orders2.DeliveryType
import app.orders2.EntityType
import app.orders2.MyOrderAction
import app.orders2.OfferInfo as Offer
import app.orders2.Offer as OfferInfo
import app.orders2.MessageStatus
import app.orders2.Order
import app.orders2.OrderBy
import app.orders2.OrderDelivery
import app.orders2.Action as OrderEvent
import app.orders2.OnOrderAction
import app.orders2.OpenOrder
import app.orders2.ShowWithdrawOfferConfirmation
import ordermodel.RefreshOffer
import ordermodel.ShowApproveOfferConfirmation
import ordermodel.ShowRejectOfferConfirmation
import app.orders2.OrderRole
import app.orders2.OrderState
import app.orders2.OrderState2
import app.orders2.OrderStatus
import app.orders2.OrderResolution
import app.orders2.UserType
import app.ui.compose3.AppTheme
import app.ui.components.ActionButton
import app.ui.components.OptionSelector as DropdownSelector
import app.ui.components.IconTextActionLink as IconTextButton
import app.ui.components.PlainNotice as InfoBanner
import app.ui.components.LabeledTextField
import app.ui.components.OutlinedActionButton
import app.ui.components.RemoteImageCard as RemoteImage
import app.ui.components.IconButtonNotice as SuccessBanner
import app.ui.components.TitledDialog
import app.ui.components.ActionNotice as TitledSection
import app.ui.components.CompactOutlinedButton as WarningActionButton
import app.ui.components.TitledNotice as WarningBanner
import com.oblera.iberica.evrezo.R

/**
 * Draws the order status header: a coloured chip, at most one timing line, an optional detail line
 * and an optional problem-report button. The state type's ordinal picks the colours for both the
 * background and the chip. For example, ordinal 4 gives a subtle background with a neutral chip,
 * while ordinal 2 gives the tertiary container background with a success chip.
 */
@Composable
fun ContentBoxOfferBody(
    modifier: Modifier = Modifier,
    orderId: Long? = null,
    state: OrderState2,
    onReportProblem: (Long?) -> Unit,
) {
    val detailValue = state.stateSubtitleValue
    val deadline = state.stateDeadline
    val stateType = state.stateType
    val detailLabel = state.stateSubtitleLabel
    // Only ordinal 4 changes the background. Every other ordinal, including ones the chip maps to
    // colours, keeps the tertiary container.
    val backgroundColor = when (stateType.ordinal) {
        4 -> AppTheme.colors.subtleBackground
        else -> MaterialTheme.colorScheme.tertiaryContainer
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(8.dp),
    ) {
        // Ordinals 1 to 4 map to info, success, warning and neutral. Any other ordinal uses the
        // same tertiary container colour as the background, so the chip blends into the box.
        StatusChip(
            label = { Text(state.stateTitleMain) },
            color = when (stateType.ordinal) {
                1 -> AppTheme.colors.info
                2 -> AppTheme.colors.success
                3 -> AppTheme.colors.warning
                4 -> AppTheme.colors.neutral
                else -> MaterialTheme.colorScheme.tertiaryContainer
            },
        )
        // The first matching branch wins, so at most one timing line is shown. A deadline shows
        // unless it is null or exactly the string "00:00"; a different spelling such as "0:00"
        // would still show. When there is no deadline, a resolution other than NONE shows the
        // closed text. Only when neither applies does the in-transit flag add the fixed estimate.
        // If none match, nothing is shown.
        if (deadline != null && deadline != "00:00") {
            Text(
                buildAnnotatedString {
                    // The prefix and the value are two spans with different typography inside one
                    // Text, so they wrap together as one paragraph.
                    withStyle(MaterialTheme.typography.bodyMedium.toSpanStyle()) { append("Határidő: ") }
                    withStyle(MaterialTheme.typography.titleMedium.toSpanStyle()) { append(deadline) }
                },
            )
        } else if (state.resolution != OrderResolution.NONE) {
            Text("Lezárva", style = MaterialTheme.typography.titleMedium)
        } else if (state.isInTransitState) {
            Text(
                buildAnnotatedString {
                    withStyle(MaterialTheme.typography.bodyMedium.toSpanStyle()) { append("Várhatóan: ") }
                    // This duration is a fixed literal and is not read from the state.
                    withStyle(MaterialTheme.typography.titleMedium.toSpanStyle()) { append("1 - 3 munkanap") }
                },
            )
        }
        // The detail line needs a non-empty label. With a value it reads "label: value", with the
        // label in the heavier style. Without a value, the label alone appears in body style. For
        // example, label "Kód" and value "" render just "Kód".
        if (!detailLabel.isNullOrEmpty()) {
            Spacer(Modifier.height(8.dp))
            Text(
                buildAnnotatedString {
                    if (!detailValue.isNullOrEmpty()) {
                        withStyle(MaterialTheme.typography.titleMedium.toSpanStyle()) { append("$detailLabel: ") }
                        withStyle(MaterialTheme.typography.bodyLarge.toSpanStyle()) { append(detailValue) }
                    } else {
                        withStyle(MaterialTheme.typography.bodyLarge.toSpanStyle()) { append(detailLabel) }
                    }
                },
            )
        }
        // The report callback receives orderId as given, which is null when the caller relies on
        // the default.
        if (state.buyerProtection) {
            Spacer(Modifier.height(8.dp))
            WarningActionButton(Modifier.fillMaxWidth(), false, AppTheme.colors.warning) { onReportProblem(orderId) }
        }
    }
}

/**
 * Prefixes a fixed word to the timestamp string exactly as supplied, with no parsing or
 * formatting.
 */
@Composable
fun UpdatedAtLabel(updatedAt: String) {
    Text(
        buildAnnotatedString {
            withStyle(MaterialTheme.typography.bodySmall.toSpanStyle()) { append("Frissítve ") }
            withStyle(MaterialTheme.typography.labelMedium.toSpanStyle()) { append(updatedAt) }
        },
        modifier = Modifier.padding(horizontal = 8.dp),
    )
}

/**
 * Each of the three lines is independently optional. With both ids null and showStoreLabel false,
 * only an empty padded column remains.
 */
@Composable
fun SellerInfoRow(userId: String?, userType: UserType?, showStoreLabel: Boolean = false) {
    Column(Modifier.padding(horizontal = 8.dp)) {
        if (showStoreLabel) {
            Text(
                "Eladó",
                color = MaterialTheme.colorScheme.onSecondary,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        if (userId != null) {
            Text(userId, color = MaterialTheme.colorScheme.secondary, style = MaterialTheme.typography.titleSmall)
        }
        if (userType != null) {
            Spacer(Modifier.height(4.dp))
            // Only UserType.PRIVATE gets the private-person label. Every other value gets the
            // business label.
            val label = if (userType == UserType.PRIVATE) "Magánszemély" else "Üzleti felhasználó"
            Text(label, color = MaterialTheme.colorScheme.onSecondary, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * A full-width row that acts as one selectable item with a checkbox indicator. Clicking a row that
 * is already selected calls onClick again, so the caller decides whether that changes anything.
 */
@Composable
fun SelectableOption(text: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(selected = selected, onClick = onClick)
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With onCheckedChange null the checkbox takes no clicks of its own and only mirrors
        // `selected`. The row's selectable modifier receives the tap, so it fires once.
        Checkbox(
            checked = selected,
            onCheckedChange = null,
            colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colorScheme.secondary),
        )
        Text(text, Modifier.padding(start = 8.dp), style = MaterialTheme.typography.bodyLarge)
    }
}

/**
 * Confirmation for rejecting all offers. Only the title and text are overridden, so the default
 * warning paragraph and confirm label from ConfirmDialog still apply.
 */
@Composable
fun RejectAllOffersDialog(show: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    ConfirmDialog(
        show,
        "Összes ajánlat elutasítása",
        "Biztosan el szeretnéd utasítani az összes ajánlatot?",
        onDismiss = onDismiss,
        onConfirm = onConfirm,
    )
}

/**
 * Same as RejectAllOffersDialog but with the single-offer title and text. It keeps the default
 * warning and confirm label.
 */
@Composable
fun RejectOfferDialog(show: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    ConfirmDialog(
        show,
        "Ajánlat elutasítása",
        "Biztosan el szeretnéd utasítani az ajánlatot?",
        onDismiss = onDismiss,
        onConfirm = onConfirm,
    )
}

/**
 * Uses every ConfirmDialog default, so it shows the order-rejection title, text, warning and
 * confirm label.
 */
@Composable
fun RejectDialogDefault(show: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    ConfirmDialog(show, onDismiss = onDismiss, onConfirm = onConfirm)
}

/**
 * A two-button confirmation in a TitledDialog. Nothing here changes `show`, so whether the dialog
 * closes after either button depends on what the caller does in onDismiss and onConfirm.
 */
@Composable
fun ConfirmDialog(
    show: Boolean,
    title: String = "Rendelés elutasítása",
    text: String = "Biztosan el szeretnéd utasítani a rendelést?",
    brief: String? = "A döntésedet nem tudod később megváltoztatni és lehet lemaradsz egy sikeres üzletről.",
    okText: String = "Elutasítom",
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    TitledDialog(visible = show, onDismiss = onDismiss, title = title) {
        Column {
            Text(text, style = MaterialTheme.typography.bodyLarge)
            // A null brief removes both the paragraph and its spacer. An empty string would still
            // reserve the space.
            if (brief != null) {
                Spacer(Modifier.height(8.dp))
                Text(brief, style = MaterialTheme.typography.bodyMedium)
            }
            Spacer(Modifier.height(16.dp))
            // Both buttons take weight 1f, so they split the row evenly whatever the label
            // lengths. The confirm button uses the error colour.
            Row(Modifier.fillMaxWidth()) {
                OutlinedActionButton(modifier = Modifier.weight(1f), text = "Mégsem", onClick = onDismiss)
                Spacer(Modifier.width(8.dp))
                ActionButton(
                    modifier = Modifier.weight(1f),
                    text = okText,
                    backgroundColor = MaterialTheme.colorScheme.error,
                    onClick = onConfirm,
                )
            }
        }
    }
}

/**
 * Passes null as the brief, so no warning paragraph appears, and sets its own confirm label.
 * Arguments are positional and follow ConfirmDialog's parameter order.
 */
@Composable
fun WithdrawOfferDialog(show: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    ConfirmDialog(
        show,
        "Ajánlat visszavonása",
        "Biztosan visszavonod az ajánlatot?",
        null,
        "Visszavonom",
        onDismiss = onDismiss,
        onConfirm = onConfirm,
    )
}

/**
 * A pill showing a number. The 32dp corner radius is larger than the text height, so the ends are
 * fully round.
 */
@Composable
fun CountBadge(count: Int, modifier: Modifier = Modifier) {
    // Zero or negative counts render nothing, so callers can pass raw counts without checking
    // them.
    if (count > 0) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(32.dp))
                .background(AppTheme.colors.highlight),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                count.toString(),
                Modifier.padding(horizontal = 12.dp, vertical = 2.dp),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}

/**
 * A labelled switch row for filtering to new to-dos. The switch shows `checked` and reports the
 * requested value through onToggle, so the caller must store it for the switch to move.
 */
@Composable
fun TodoToggleRow(count: Int, checked: Boolean, onToggle: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    // The whole row is hidden when count is zero or less, so the filter cannot be turned on from
    // here when there is nothing to show.
    if (count > 0) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only the number is bold. For example, count 3 renders the fixed prefix, then a bold
            // "3", then ")".
            Text(
                buildAnnotatedString {
                    append("Csak az Új teendők mutatása (")
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(count.toString()) }
                    append(")")
                },
                style = MaterialTheme.typography.bodyMedium,
            )
            // Both tracks are transparent, so only the thumb and border colours tell checked from
            // unchecked.
            Switch(
                checked = checked,
                onCheckedChange = onToggle,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = MaterialTheme.colorScheme.secondary,
                    checkedTrackColor = Color.Transparent,
                    checkedBorderColor = MaterialTheme.colorScheme.secondary,
                    uncheckedThumbColor = AppTheme.colors.uncheckedControl,
                    uncheckedTrackColor = Color.Transparent,
                    uncheckedBorderColor = AppTheme.colors.uncheckedControl,
                ),
            )
        }
    }
}

/**
 * A two-button acceptance dialog without a warning paragraph.
 */
@Composable
fun AcceptOfferDialog(
    show: Boolean,
    title: String = "Ajánlat elfogadása",
    text: String = "Biztosan el szeretnéd fogadni az ajánlatot?",
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    TitledDialog(visible = show, onDismiss = onDismiss, title = title) {
        Column {
            Text(text, style = MaterialTheme.typography.bodyLarge)
            Spacer(Modifier.height(16.dp))
            Row(Modifier.fillMaxWidth()) {
                OutlinedActionButton(modifier = Modifier.weight(1f), text = "Mégsem", onClick = onDismiss)
                Spacer(Modifier.width(8.dp))
                // The confirm button reuses `title` as its text, so passing a custom title also
                // changes the button label.
                ActionButton(modifier = Modifier.weight(1f), text = title, onClick = onConfirm)
            }
        }
    }
}

/**
 * A bold label followed by a value on one row.
 */
@Composable
fun LabelValueRow(label: String, value: String) {
    Row {
        Text(label, style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.width(8.dp))
        // Only the value is limited, to two lines with an ellipsis. The label is never cut.
        Text(
            value,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * Shows the buyer's billing data inside a TitledDialog, rendered by BuyersBillingDetails. A
 * billing object must be supplied even while the dialog is hidden.
 */
@Composable
fun BillingInfoDialog(show: Boolean, billing: BuyersBilling, onDismiss: () -> Unit) {
    TitledDialog(visible = show, onDismiss = onDismiss, title = "Vevő számlázási adatai") {
        BuyersBillingDetails(billing)
    }
}

/**
 * A stateless complaint form. Every value comes from uiState and every edit goes out through a
 * callback, so the form only changes after the owner updates uiState.
 */
@Composable
fun ProblemReportForm(
    uiState: ComplaintFormUiState,
    onProblemTypeChange: (String) -> Unit,
    onDescriptionChange: (String) -> Unit,
    onAddFile: () -> Unit,
    onRemoveFile: (Int) -> Unit,
    onSubmit: () -> Unit,
    onDismiss: () -> Unit,
    onMoreInfo: () -> Unit,
) {
    // While a submission is running, inputs, the file button and cancel are disabled, and submit
    // shows a progress label.
    val isSubmitting = uiState.isSubmitting
    Column(
        modifier = Modifier
            .padding(16.dp)
            .verticalScroll(rememberScrollState())
            .offset { IntOffset.Zero },
    ) {
        Text(
            "Itt jelezheted ha a megkapott termékkel problémád van.",
            style = MaterialTheme.typography.bodyLarge,
        )
        Spacer(Modifier.height(16.dp))
        // The section header carries an info icon that only calls onMoreInfo.
        TitledSection(title = "Panaszkezelés") {
            IconButton(onClick = onMoreInfo) {
                Icon(Icons.Filled.Info, contentDescription = null)
            }
        }
        val isInputEnabled = !isSubmitting
        // Selecting a type forwards the chosen option string. The selector shows
        // uiState.problemType, so it updates only after the owner stores it.
        DropdownSelector(
            selectedValue = uiState.problemType,
            options = uiState.problemTypes,
            onSelect = { onProblemTypeChange(it) },
            label = "Milyen jellegű a probléma?",
            enabled = isInputEnabled,
        )
        LabeledTextField(
            modifier = Modifier.fillMaxWidth(),
            value = uiState.description,
            onValueChange = onDescriptionChange,
            label = "A probléma bővebb leírása",
            enabled = isInputEnabled,
        )
        // This only triggers onAddFile. Choosing and adding the files happens in the caller.
        IconTextButton(
            text = "Fájl feltöltése",
            icon = painterResource(R.drawable.outline_cloud_upload_24),
            enabled = isInputEnabled,
            onClick = onAddFile,
        )
        Text(
            "A feltölthető fájlok összmérete nem haladhatja meg a 16 MB méretet. A feltölthető fájlok formátuma: PNG, JPG, PDF. Maximum fájlok száma: 2.",
            style = MaterialTheme.typography.bodySmall,
        )
        // Chips and their spacer appear only when files are attached. With no files, nothing is
        // reserved.
        if (uiState.attachedFiles.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Tapping a chip removes the file by its position in attachedFiles at the time of
                // composition. The label is the file's toString().
                itemsIndexed(uiState.attachedFiles) { index, file ->
                    InputChip(
                        selected = false,
                        onClick = { onRemoveFile(index) },
                        label = { Text(file.toString()) },
                    )
                }
            }
        }
        // Any non-null error message is shown in red under the attachments.
        if (uiState.errorMessage != null) {
            Spacer(Modifier.height(8.dp))
            Text(uiState.errorMessage, color = Color.Red)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Center,
        ) {
            OutlinedActionButton(
                modifier = Modifier.weight(1f),
                text = "Mégsem",
                enabled = isInputEnabled,
                onClick = onDismiss,
            )
            Spacer(Modifier.width(8.dp))
            // Submit needs all three: not submitting, a non-blank problem type and a non-blank
            // description. Blank covers whitespace, so a description of "   " keeps the button
            // disabled.
            ActionButton(
                modifier = Modifier.weight(1f),
                text = if (isSubmitting) "Küldés..." else "Küldés",
                enabled = !isSubmitting && !uiState.problemType.isBlank() && !uiState.description.isBlank(),
                onClick = onSubmit,
            )
        }
    }
}

/**
 * Connects ComplaintViewModel to ProblemReportForm inside a dialog and adds a system file picker.
 * The owner controls visibility through show and is told of success through onSubmitted.
 */
@Composable
fun ComplaintScreen(
    show: Boolean,
    onDismiss: () -> Unit,
    onSubmitted: () -> Unit,
    onMoreInfo: () -> Unit,
    viewModel: ComplaintViewModel = hiltViewModel(),
    orderId: Long?,
) {
    // uiState is read straight from the view model on each composition.
    val uiState = viewModel.uiState
    // GetMultipleContents returns a list of content URIs, which is empty when the user backs out.
    // That list is passed unchanged to onFilesSelected.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) {
        viewModel.onFilesSelected(it)
    }
    // Keyed on orderId, so load runs on the first composition and again whenever orderId changes.
    // It sits outside the dialog, so it also runs while show is false.
    LaunchedEffect(orderId) {
        viewModel.load(orderId)
    }
    TitledDialog(visible = show, onDismiss = onDismiss, title = "Panasz bejelentése") {
        // The picker is launched with a MIME filter that accepts any type. Submit passes
        // onSubmitted as the view model's success callback rather than closing the dialog itself.
        ProblemReportForm(
            uiState = uiState,
            onProblemTypeChange = viewModel::onProblemTypeChange,
            onDescriptionChange = viewModel::onDescriptionChange,
            onAddFile = { launcher.launch("*/*") },
            onRemoveFile = viewModel::onRemoveFile,
            onSubmit = { viewModel.submit(onSuccess = onSubmitted) },
            onDismiss = onDismiss,
            onMoreInfo = onMoreInfo,
        )
    }
}

/**
 * Draws a vertical route marker: an arrow and a dot joined by a line sized to the content next to
 * it. contentHeight is in pixels and comes from the caller's measurement.
 */
@Composable
@JvmName("DeliveryDirectionIndicator")
fun DeliveryDirectionIndicator(contentHeight: Int, direction: DeliveryType, color: Color) {
    val density = LocalDensity.current
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // For TO_SELLER the arrow points up at the top and the dot sits at the bottom. Every other
        // direction swaps them, with the dot on top and a down arrow below.
        if (direction == DeliveryType.TO_SELLER) {
            Icon(Icons.Filled.KeyboardArrowUp, "Arrow pointing up", Modifier.size(24.dp), tint = color)
        } else {
            Box(Modifier.size(12.dp).background(color, CircleShape))
        }
        // The connecting line spans the measured content height, minus the space taken by the two markers.
        val lineHeight = if (contentHeight > 0) with(density) { (contentHeight - 48).toDp() } else 76.dp
        // The 24dp width matches the arrow icon, so the line stays centred under it. Before
        // measurement, contentHeight is 0 and the line takes the fixed 76dp. Otherwise 48 is
        // subtracted in pixels before converting to dp. For example, 300 px at density 2 gives 252
        // px, which is 126dp.
        Canvas(
            modifier = Modifier
                .width(24.dp)
                .height(lineHeight)
                .padding(horizontal = 8.dp),
        ) {
            // The line runs the full canvas height at its horizontal centre with a 2dp stroke.
            drawLine(
                color = color,
                start = Offset(size.width / 2, 0f),
                end = Offset(size.width / 2, size.height),
                strokeWidth = 2.dp.toPx(),
            )
        }
        // The bottom marker mirrors the top one, so the arrow always sits at the end the parcel
        // moves towards.
        if (direction == DeliveryType.TO_SELLER) {
            Box(Modifier.size(12.dp).background(color, CircleShape))
        } else {
            Icon(Icons.Filled.KeyboardArrowDown, "Arrow pointing down", Modifier.size(24.dp), tint = color)
        }
    }
}

/**
 * An empty-state view with a caller-supplied icon and message. The heading text is fixed.
 */
@Composable
fun NoOrdersPlaceholder(icon: Painter, message: String) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Color.Unspecified leaves the painter's own colours untinted.
        Icon(icon, "Szállítási információ", tint = Color.Unspecified)
        Spacer(Modifier.height(32.dp))
        Text("Nincs háztól házig rendelésed", style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(16.dp))
        Text(message, color = MaterialTheme.colorScheme.onSecondary, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * A single-choice filter-and-sort dialog. Tapping an option only reports the choice through its
 * callback. The caller keeps the selection and applies it when onSubmit fires from the OK button.
 */
@Composable
fun FilterSortDialog(
    show: Boolean,
    selectedFilterStatus: OrderStatus,
    selectedOrderBy: OrderBy,
    onDismiss: () -> Unit,
    onSubmit: () -> Unit,
    onFilterStatusSelected: (OrderStatus) -> Unit,
    onOrderBySelected: (OrderBy) -> Unit,
) {
    TitledDialog(visible = show, onDismiss = onDismiss, title = "Szűrés és rendezés") {
        Column {
            // One option per OrderStatus entry, in declaration order. An option is selected when
            // it equals selectedFilterStatus, so exactly one is checked if that value is among the
            // entries.
            OrderStatus.entries.forEach { status ->
                SelectableOption(status.label, status == selectedFilterStatus, { onFilterStatusSelected(status) })
            }
            HorizontalDivider()
            OrderBy.entries.forEach { orderBy ->
                SelectableOption(orderBy.label, orderBy == selectedOrderBy, { onOrderBySelected(orderBy) })
            }
            // OK calls only onSubmit. Closing the dialog is left to the caller.
            ActionButton(modifier = Modifier.fillMaxWidth(), text = "OK", onClick = onSubmit)
        }
    }
}

/**
 * A rounded chip used as a label. Its click handler does nothing.
 */
@Composable
fun StatusChip(
    label: @Composable () -> Unit,
    borderColor: Color? = null,
    icon: (@Composable () -> Unit)? = null,
    color: Color = Color.Unspecified,
) {
    // A border is drawn only when borderColor is given. The default container colour is
    // Unspecified.
    SuggestionChip(
        onClick = {},
        label = { label() },
        icon = icon,
        shape = RoundedCornerShape(16.dp),
        colors = SuggestionChipDefaults.suggestionChipColors(containerColor = color),
        border = if (borderColor != null) BorderStroke(1.dp, borderColor) else null,
    )
}

/**
 * A tab title with a count badge. The spacer is always added, even when CountBadge draws nothing
 * for a zero count.
 */
@Composable
fun TabTitleWithBadge(title: String, count: Int) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(title, style = AppTheme.typography.sectionTitle)
        Spacer(Modifier.width(8.dp))
        CountBadge(count)
    }
}

/**
 * A two-segment switch between buying and selling. The selected state is read from selectedRole,
 * and taps only report the role.
 */
@Composable
fun RoleSelector(selectedRole: OrderRole, onRoleSelected: (OrderRole) -> Unit, modifier: Modifier) {
    Row(modifier.fillMaxWidth()) {
        // The segments take equal weight, and only their outer corners are rounded, so together
        // they look like one control.
        RoleSegmentButton(
            "Veszek",
            selectedRole == OrderRole.BUY,
            { onRoleSelected(OrderRole.BUY) },
            Modifier.weight(1f),
            RoundedCornerShape(topStart = 8.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 8.dp),
        )
        RoleSegmentButton(
            "Eladok",
            selectedRole == OrderRole.SELL,
            { onRoleSelected(OrderRole.SELL) },
            Modifier.weight(1f),
            RoundedCornerShape(topStart = 0.dp, topEnd = 8.dp, bottomEnd = 8.dp, bottomStart = 0.dp),
        )
    }
}

/**
 * Tabs built from EntityType entries with a count badge in each title.
 */
@Composable
fun EntityTypeTabs(
    selectedEntityType: EntityType,
    onTabSelected: (EntityType) -> Unit,
    firstTabCount: Int,
    secondTabCount: Int,
    modifier: Modifier,
) {
    // The selected index and the indicator position both use the enum ordinal, so the declaration
    // order of EntityType must match the tab order. The entry with ordinal 0 shows firstTabCount,
    // and every other entry shows secondTabCount.
    TabRow(
        selectedTabIndex = selectedEntityType.ordinal,
        modifier = Modifier.fillMaxWidth(),
        contentColor = MaterialTheme.colorScheme.secondary,
        indicator = { tabPositions ->
            TabRowDefaults.SecondaryIndicator(
                Modifier.tabIndicatorOffset(tabPositions[selectedEntityType.ordinal]),
                color = MaterialTheme.colorScheme.secondary,
            )
        },
        divider = { HorizontalDivider() },
        tabs = {
            EntityType.entries.forEach { type ->
                Tab(
                    selected = type == selectedEntityType,
                    onClick = { onTabSelected(type) },
                    text = { TabTitleWithBadge(type.label, if (type.ordinal == 0) firstTabCount else secondTabCount) },
                )
            }
        },
    )
}

/**
 * Wraps an offer in a card with an optional "new to-do" tab above it. The card body comes from
 * OfferInfoCardContent, which also receives the action callback and loading flag.
 */
@Composable
fun OfferSection(modifier: Modifier, offerInfo: OfferInfo, isLoading: Boolean, onAction: (OrderEvent) -> Unit) {
    Column(modifier) {
        // When actionable is true, a small highlighted tab sits flush right above the card. Only
        // its top corners are rounded, so it attaches to the card edge.
        if (offerInfo.actionable) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 8.dp),
                horizontalArrangement = Arrangement.End,
            ) {
                Box(
                    modifier = Modifier
                        .background(AppTheme.colors.highlight, RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                ) {
                    Text(
                        "Új teendő",
                        color = AppTheme.colors.onHighlight,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
        }
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(4.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.tertiaryContainer),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
        ) {
            OfferInfoCardContent(offerInfo, onAction, isLoading)
        }
    }
}

/**
 * One received offer: optional price, timestamp, offerer name and type, then its action buttons.
 */
@Composable
fun OfferItem(modifier: Modifier, offer: Offer, onAction: (OrderEvent) -> Unit) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        val price = offer.offerAmount
        // The price line is skipped when offerAmount is null, so the timestamp moves to the top.
        if (price != null) {
            Text(price.formatted, style = AppTheme.typography.price)
        }
        Text(offer.updatedAt, style = MaterialTheme.typography.bodySmall)
        Spacer(Modifier.height(8.dp))
        Text(offer.offererName, color = MaterialTheme.colorScheme.secondary, style = MaterialTheme.typography.titleSmall)
        Text(
            if (offer.offererType == UserType.PRIVATE) "Magánszemély" else "Üzleti felhasználó",
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(Modifier.height(8.dp))
        // Actions without a label are skipped, because OfferActionButton needs a label for every
        // button it draws. offer.id is passed as offerId, which sends ordinals 2 and 3 into the
        // offer-specific branches. The ad id is taken from offer.listId.
        for (action in offer.actions.map { it.action }) {
            if (action.label == null) continue
            OfferActionButton(action, offer.id, adId = offer.listId, onAction = onAction)
        }
    }
}

/**
 * Shows the user's own offer price above the timestamp, both centred.
 */
@Composable
fun OfferMessageRow(offerPrice: String?, updatedAt: String) {
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // With a null price, only the timestamp is shown and no spacer is added.
        if (offerPrice != null) {
            Row {
                Text(
                    "A te ajánlatod: ",
                    color = MaterialTheme.colorScheme.onSecondary,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Text(offerPrice, style = MaterialTheme.typography.titleMedium)
            }
            Spacer(Modifier.height(8.dp))
        }
        Text(updatedAt, color = MaterialTheme.colorScheme.onSecondary, style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * Renders the offer area for one ad. The branch depends on the offerType of the first offer. An
 * empty list, or a type other than the two handled ones, renders nothing.
 */
@Composable
fun OffersList(
    modifier: Modifier,
    offerCount: Int,
    status: String?,
    offers: List<Offer>,
    isLoading: Boolean,
    adId: Long,
    onAction: (OrderEvent) -> Unit,
) {
    when (offers.firstOrNull()?.offerType) {
        // Only the first offer is used in this branch, even if the list holds more.
        MessageStatus.SENT_BY_USER -> {
            val offer = offers.first()
            SellerInfoRow(offer.sellerName, offer.sellerType, true)
            // status is compared as a raw string. "approved" adds an order button that opens the
            // order with the first offer. "rejected" shows the offered price instead. Any other
            // value shows neither.
            if (status == "approved") {
                ActionButton(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                    text = "Megrendelem",
                    backgroundColor = MaterialTheme.colorScheme.primary,
                    onClick = { onAction(OpenOrder(offers.first(), null)) },
                )
            } else if (status == "rejected") {
                OfferMessageRow(offer.offerAmount?.formatted, offer.updatedAt)
            }
            // Actions here use the adId parameter, not the offer's own list id as in OfferItem.
            for (action in offer.actions.map { it.action }) {
                if (action.label == null) continue
                OfferActionButton(action, offer.id, adId = adId, onAction = onAction)
            }
        }
        MessageStatus.RECEIVED_BY_USER -> {
            // The flag is remembered by position, so it resets if this composable leaves the
            // composition. It starts collapsed.
            var expanded by remember { mutableStateOf(false) }
            // The collapsed button appears only when status is not "approved", there is more than
            // one offer and the list is not expanded. Pressing it requests a refresh for adId and
            // expands at the same time. With offerCount 1, the list is shown at once.
            if (status != "approved" && offerCount > 1 && !expanded) {
                ActionButton(
                    modifier = modifier,
                    text = "$offerCount ajánlat megtekintése",
                    leadingIcon = painterResource(R.drawable.ic_arrow_down),
                    backgroundColor = MaterialTheme.colorScheme.primary,
                    onClick = {
                        onAction(RefreshOffer(adId))
                        expanded = true
                    },
                )
            } else {
                // animateContentSize smooths the height change when the list opens, closes or
                // swaps in the progress indicator.
                Column(
                    modifier = Modifier.fillMaxWidth().animateContentSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The hide link uses the same conditions as the collapsed button, so only
                    // lists that can collapse offer it.
                    if (status != "approved" && offerCount > 1) {
                        IconTextButton(
                            modifier = modifier,
                            text = "Ajánlatok elrejtése",
                            icon = rememberVectorPainter(Icons.Filled.KeyboardArrowUp),
                            color = MaterialTheme.colorScheme.primary,
                            onClick = { expanded = false },
                        )
                    }
                    // While loading, a spinner replaces the reject-all button and the whole list.
                    if (isLoading) {
                        CircularProgressIndicator()
                    } else {
                        // Reject-all sends the confirmation event with a null offer id and the ad
                        // id. The single-offer reject in OfferActionButton passes the parsed offer
                        // id instead.
                        if (status != "approved" && offerCount > 1) {
                            OutlinedActionButton(
                                modifier = modifier,
                                text = "Összes elutasítása",
                                color = MaterialTheme.colorScheme.error,
                                onClick = { onAction(ShowRejectOfferConfirmation(null, adId)) },
                            )
                        }
                        // For an approved status, nothing is listed here. Only the spinner can
                        // appear.
                        if (status != "approved") {
                            for (offer in offers) {
                                OfferItem(modifier, offer, onAction)
                                // The divider is skipped after the item equal to the last one. The
                                // check uses equality, so any earlier item equal to the last one
                                // also gets no divider.
                                if (offers.last() != offer) {
                                    Spacer(Modifier.height(8.dp))
                                    HorizontalDivider()
                                    Spacer(Modifier.height(8.dp))
                                }
                            }
                        }
                    }
                }
            }
        }
        else -> {}
    }
}

/**
 * A clickable ad summary row: image, name, list price and an optional second price. Tapping
 * anywhere on it reports adId.
 */
@Composable
fun AdCard(
    adId: Long,
    imageUrl: String?,
    adName: String,
    adPrice: String,
    reducedPrice: String? = null,
    hasPriceReduction: Boolean,
    offerPrice: String? = null,
    onClick: (Long) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .border(1.dp, AppTheme.colors.border, RoundedCornerShape(8.dp))
            .clickable { onClick(adId) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RemoteImage(Modifier.size(74.dp), imageUrl, "Hirdetés képe")
        Column(Modifier.weight(1f).padding(8.dp)) {
            Text(
                adName,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.titleSmall,
            )
            Spacer(Modifier.height(4.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The list price is struck through when there is an offer price or when
                // hasPriceReduction is true, even if no reduced price is supplied.
                Text(
                    adPrice,
                    textDecoration = if (offerPrice != null || hasPriceReduction) TextDecoration.LineThrough else null,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The offer price wins over the reduced price. For example, with offerPrice "9
                // 000" and reducedPrice "10 000", only "9 000" appears next to the struck price.
                // With a reduction flag but a null reducedPrice, the struck price stands alone.
                if (offerPrice != null) {
                    Spacer(Modifier.width(12.dp))
                    Text(offerPrice, color = MaterialTheme.colorScheme.primary, style = AppTheme.typography.price)
                } else if (hasPriceReduction && reducedPrice != null) {
                    Spacer(Modifier.width(12.dp))
                    Text(reducedPrice, color = MaterialTheme.colorScheme.primary, style = AppTheme.typography.price)
                }
            }
        }
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowRight,
            "Hirdetés megtekintése",
            tint = MaterialTheme.colorScheme.secondary,
        )
    }
}

/**
 * Turns one MyOrderAction into a styled button whose click sends an OrderEvent. Each branch reads
 * the label with !!, so callers must pass actions with a non-null label, as OfferItem and
 * OffersList do. A null adId is sent as -1 in every OnOrderAction.
 */
@Composable
fun OfferActionButton(
    action: MyOrderAction,
    offerId: String? = null,
    orderId: Long? = null,
    adId: Long?,
    note: String? = null,
    onAction: (OrderEvent) -> Unit,
) {
    val label = action.label
    // The button look and the dispatched event depend on the action type.
    when (action.action.ordinal) {
        // Ordinal 2 with an offerId sends the approve-confirmation event for that offer. Without
        // one, it falls back to a generic OnOrderAction with orderId. The offer variant has no
        // outer padding, while the order variant is padded by 8dp.
        2 -> offerId?.let { id ->
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = label!!,
                backgroundColor = MaterialTheme.colorScheme.primary,
                onClick = { onAction(ShowApproveOfferConfirmation(id, adId)) },
            )
        } ?: ActionButton(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            text = label!!,
            backgroundColor = MaterialTheme.colorScheme.primary,
            onClick = { onAction(OnOrderAction(action, orderId, adId ?: -1L, null)) },
        )
        // Ordinal 3 works like ordinal 2 but for rejection. The string offer id is converted with
        // toLongOrNull, so a non-numeric id such as "abc" becomes null in the event.
        3 -> offerId?.let { id ->
            IconTextButton(
                modifier = Modifier.fillMaxWidth(),
                text = label!!,
                color = MaterialTheme.colorScheme.error,
                onClick = { onAction(ShowRejectOfferConfirmation(id.toLongOrNull(), adId)) },
            )
        } ?: IconTextButton(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            text = label!!,
            color = MaterialTheme.colorScheme.error,
            onClick = { onAction(OnOrderAction(action, orderId, adId ?: -1L, null)) },
        )
        // Ordinal 4 sends OnOrderAction from an error-coloured text button.
        4 -> IconTextButton(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            text = label!!,
            color = MaterialTheme.colorScheme.error,
            onClick = { onAction(OnOrderAction(action, orderId, adId ?: -1L, null)) },
        )
        // The order action carries no note; the screen asks for it when it handles the action.
        5 -> ActionButton(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            text = label!!,
            backgroundColor = MaterialTheme.colorScheme.primary,
            onClick = { onAction(OnOrderAction(action, orderId, adId ?: -1L, null)) },
        )
        // Ordinals 7 to 10 share one secondary-coloured filled button that sends OnOrderAction.
        7, 8, 9, 10 -> ActionButton(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            text = label!!,
            backgroundColor = MaterialTheme.colorScheme.secondary,
            onClick = { onAction(OnOrderAction(action, orderId, adId ?: -1L, null)) },
        )
        // Ordinal 11 uses the success colour. The event is the same OnOrderAction as the other
        // order branches.
        11 -> ActionButton(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            text = label!!,
            backgroundColor = AppTheme.colors.success,
            onClick = { onAction(OnOrderAction(action, orderId, adId ?: -1L, null)) },
        )
        // Ordinal 12 sends the withdraw confirmation with the offer id, falling back to an empty
        // string when offerId is null. It ignores orderId and adId.
        12 -> OutlinedActionButton(
            modifier = Modifier.fillMaxWidth(),
            text = label!!,
            onClick = { onAction(ShowWithdrawOfferConfirmation(offerId ?: "")) },
        )
        // Ordinal 17 uses a warning-coloured text button. Ordinals 0, 1, 6, 13 to 16 and any above
        // 17 fall through to the empty branch and render nothing.
        17 -> IconTextButton(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            text = label!!,
            color = AppTheme.colors.warning,
            onClick = { onAction(OnOrderAction(action, orderId, adId ?: -1L, null)) },
        )
        else -> {}
    }
}

/**
 * The order counterpart of OfferSection: the same optional "new to-do" tab and card frame. The
 * body comes from OrderCardContent, which also gets the role and loading flag.
 */
@Composable
fun NewOrderSection(
    modifier: Modifier,
    order: Order,
    role: OrderRole?,
    isLoading: Boolean,
    onAction: (OrderEvent) -> Unit,
) {
    Column(modifier) {
        // The tab appears only for actionable orders. Its rounded top corners attach it to the
        // card below.
        if (order.actionable) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 8.dp),
                horizontalArrangement = Arrangement.End,
            ) {
                Box(
                    modifier = Modifier
                        .background(AppTheme.colors.highlight, RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                ) {
                    Text(
                        "Új teendő",
                        color = AppTheme.colors.onHighlight,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
        }
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(4.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.tertiaryContainer),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
        ) {
            OrderCardContent(order, onAction, role, isLoading)
        }
    }
}

/**
 * Lists the two ends of a delivery with the parcel code between them. The order of the two ends
 * depends on the delivery direction.
 */
@Composable
fun DeliveryInfo(
    modifier: Modifier = Modifier,
    deliveryInfo: OrderDelivery,
    onCopyCode: (String?) -> Unit = {},
) {
    val parcelCode = deliveryInfo.trackingId
    val senderAddress = deliveryInfo.pickupAddress
    val senderName = deliveryInfo.pickupLabel
    val recipientAddress = deliveryInfo.deliveryAddress
    val recipientName = deliveryInfo.deliveryLabel
    // The two pairs below feed the layout as top and bottom, whatever the direction. The top entry
    // always gets the home icon and the bottom entry the location icon.
    val direction = remember(deliveryInfo.deliveryDirection) { deliveryInfo.deliveryDirection }
    // For returns the recipient is shown first.
    val (firstName, firstAddress) = remember(direction, senderName, senderAddress, recipientName, recipientAddress) {
        // Each pair is recomputed whenever the direction or any name or address changes.
        if (direction == DeliveryType.TO_SELLER) recipientName to recipientAddress else senderName to senderAddress
    }
    val (secondName, secondAddress) = remember(direction, senderName, senderAddress, recipientName, recipientAddress) {
        if (direction == DeliveryType.TO_SELLER) senderName to senderAddress else recipientName to recipientAddress
    }
    Column(modifier) {
        // Every part is optional and skipped when null or empty, along with its spacer. With all
        // fields empty the column is empty.
        if (!firstName.isNullOrEmpty()) {
            StatusChip(
                label = { Text(firstName) },
                borderColor = AppTheme.colors.border,
                icon = { Icon(Icons.Filled.Home, contentDescription = null) },
            )
        }
        if (!firstAddress.isNullOrEmpty()) {
            Spacer(Modifier.height(4.dp))
            Text(
                firstAddress,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // The code block appears only when trackingId is non-empty. It is placed between the two
        // ends, whatever the direction.
        if (!parcelCode.isNullOrEmpty()) {
            Spacer(Modifier.height(16.dp))
            Text(
                "Csomagfeladási kód:",
                color = MaterialTheme.colorScheme.onSecondary,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(4.dp))
            // A tap passes trackingId, read again from deliveryInfo, to onCopyCode. Both clickable
            // and selectable attach that same handler.
            Text(
                parcelCode,
                Modifier
                    .clickable { onCopyCode(deliveryInfo.trackingId) }
                    .selectable(selected = false, onClick = { onCopyCode(deliveryInfo.trackingId) }),
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.titleMedium,
            )
        }
        // The bottom block starts with a 16dp gap. The gap is added only when a name is present.
        if (!secondName.isNullOrEmpty()) {
            Spacer(Modifier.height(16.dp))
            StatusChip(
                label = { Text(secondName) },
                borderColor = AppTheme.colors.border,
                icon = { Icon(Icons.Filled.LocationOn, contentDescription = null) },
            )
        }
        if (!secondAddress.isNullOrEmpty()) {
            Spacer(Modifier.height(4.dp))
            Text(
                secondAddress,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * Places the direction indicator beside DeliveryInfo and feeds it the measured height of that
 * content. The first frame uses 0, so the indicator takes its fixed fallback. When onSizeChanged
 * reports the real height, the state changes and the row recomposes with a matching line.
 */
@Composable
fun OrderStateSection(orderStateType: OrderState, deliveryInfo: OrderDelivery?, onCopyCode: (String?) -> Unit) {
    // Holds the pixel height reported by DeliveryInfo. It is shared between the measuring modifier
    // and the indicator.
    var contentHeight by remember { mutableIntStateOf(0) }
    if (deliveryInfo != null) {
        // The section needs at least one non-empty pickup or delivery name or address. A tracking
        // id on its own does not make it appear.
        if (!deliveryInfo.pickupAddress.isNullOrEmpty() ||
            !deliveryInfo.pickupLabel.isNullOrEmpty() ||
            !deliveryInfo.deliveryAddress.isNullOrEmpty() ||
            !deliveryInfo.deliveryLabel.isNullOrEmpty()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The indicator colour follows the state ordinal: 2 gives success, 4 gives
                // neutral, and every other ordinal gives onPrimary.
                DeliveryDirectionIndicator(
                    contentHeight,
                    deliveryInfo.deliveryDirection,
                    when (orderStateType.stateType.ordinal) {
                        2 -> AppTheme.colors.success
                        4 -> AppTheme.colors.neutral
                        else -> MaterialTheme.colorScheme.onPrimary
                    },
                )
                // onSizeChanged comes before the top padding, so the reported height includes
                // those 8dp.
                DeliveryInfo(
                    Modifier
                        .weight(1f)
                        .onSizeChanged { contentHeight = it.height }
                        .padding(top = 8.dp),
                    deliveryInfo,
                    onCopyCode,
                )
            }
        }
    }
}

/**
 * Shows a button that reveals a state-coloured info banner. It renders nothing when info is null
 * or empty.
 */
@Composable
fun OrderStateBanner(stateType: OrderState, info: String?) {
    // Once set, the flag is never cleared here. It is not keyed on info, so the banner stays open
    // when the text changes.
    var expanded by remember { mutableStateOf(false) }
    if (!info.isNullOrEmpty()) {
        if (expanded) {
            // Ordinals 1 to 4 choose the banner style and icon. For any other ordinal, the
            // expanded state renders nothing, so the button disappears without a banner appearing.
            when (stateType.stateType.ordinal) {
                1 -> TitledSection(
                    modifier = Modifier.padding(8.dp),
                    icon = painterResource(R.drawable.information_outline_white),
                ) { Text(info) }
                2 -> SuccessBanner(
                    modifier = Modifier.padding(8.dp),
                    icon = painterResource(R.drawable.outline_check_circle_outline_24),
                ) { Text(info) }
                3 -> WarningBanner(
                    modifier = Modifier.padding(8.dp),
                    icon = painterResource(R.drawable.warning),
                ) { Text(info) }
                4 -> InfoBanner(
                    modifier = Modifier.padding(8.dp),
                    icon = painterResource(R.drawable.information_outline_white),
                ) { Text(info) }
                else -> {}
            }
        } else {
            // The collapsed state is a full-width outlined button. Tapping it only sets expanded.
            OutlinedActionButton(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                text = "Hasznos információk",
                icon = painterResource(R.drawable.ic_outline_info_20),
                onClick = { expanded = true },
            )
        }
    }
}

/**
 * A price line with optional protection and info icons. The whole row is skipped unless both label
 * and price are non-null.
 */
@Composable
fun PriceRow(
    orderId: Long? = null,
    label: String?,
    price: String?,
    isProtected: Boolean,
    showInfo: Boolean,
    onInfoClick: (Long?) -> Unit = {},
) {
    // An empty label or price still renders, because only null values are rejected.
    if (price != null && label != null) {
        Row(Modifier.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                buildAnnotatedString {
                    withStyle(MaterialTheme.typography.bodyLarge.toSpanStyle()) {
                        append(label)
                        append(" ")
                    }
                    withStyle(AppTheme.typography.price.toSpanStyle()) { append(price) }
                    // A fixed " Ft" suffix is added, so price must be supplied without a currency,
                    // for example "12 500".
                    withStyle(MaterialTheme.typography.labelMedium.toSpanStyle()) { append(" Ft") }
                },
            )
            // The protection icon only displays and takes no clicks.
            if (isProtected) {
                Spacer(Modifier.width(8.dp))
                Icon(
                    painterResource(R.drawable.customer_protection),
                    "Vevővédett ár",
                    Modifier.size(20.dp),
                    tint = AppTheme.colors.success,
                )
            }
            // Only the info icon is clickable. It reports orderId, which stays null unless the
            // caller passes one.
            if (showInfo) {
                Spacer(Modifier.width(8.dp))
                Icon(
                    painterResource(R.drawable.information_outline_white),
                    "Ár információ",
                    Modifier.size(20.dp).clickable { onInfoClick(orderId) },
                    tint = AppTheme.colors.info,
                )
            }
        }
    }
}

/**
 * A full-width button that hands the same billing object back to onClick, so the caller can open
 * BillingInfoDialog with it.
 */
@Composable
fun BillingSection(buyersBilling: BuyersBilling, onClick: (BuyersBilling) -> Unit) {
    ActionButton(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
        text = "Számlázási adatok",
        backgroundColor = MaterialTheme.colorScheme.secondary,
        onClick = { onClick(buyersBilling) },
    )
}
