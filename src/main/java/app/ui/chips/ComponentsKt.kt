/*
 * Shared Compose pieces for screens: chips, badges, fields, buttons, a confirm dialog and a
 * scaffold that hosts snackbars. Values arrive as parameters and user actions leave through
 * callbacks, so callers own the state and must pass updated values back for the UI to change.
 * SearchTextField keeps its own text and cursor and syncs them with the caller's keyword.
 * rememberPageState supplies the SnackbarController that AppScaffold uses by default. Colors mix
 * Material and Material3 themes with app style constants.
 */
package app.ui.chips

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.ripple
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.ui.style.DialogBackgroundDark
import app.ui.style.DialogBackgroundLight
import app.ui.style.FieldBackgroundDark
import app.ui.style.FieldBackgroundLight
import app.ui.style.HighlightColor
import app.ui.style.accentBackground
import theme.onAccent
import theme.f
import theme.g
import theme.h
import theme.i
import app.ui.style.e
import app.ui.style.h
import app.ads3.Badge
import apptheme.appColors
import androidx.compose.material3.MaterialTheme as M3Theme

/**
 * Wraps content in a full-width card with small rounded corners, the app's card background,
 * default elevation and no border; it adds no loading indicator or overlay behaviour of its own.
 */
@Composable
fun LoadingOverlay(content: @Composable () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(containerColor = appColors().cardBackground),
        elevation = CardDefaults.cardElevation(),
        border = null
    ) { content() }
}

@Composable
fun BadgeChip(badge: Badge) {
    // Colors are picked by the enum ordinal rather than by constant, so reordering or inserting
    // constants in the badge type changes which badges get which background.
    val type = badge.type
    // Background depends on the badge type
    val backgroundColor = when (type.ordinal) {
        3 -> MaterialTheme.colors.g()
        5 -> MaterialTheme.colors.accentBackground
        10 -> HighlightColor
        else -> MaterialTheme.colors.accentBackground
    }
    // Every branch yields onAccent, so the text color is the same for every badge type.
    val contentColor = when (type.ordinal) {
        3 -> MaterialTheme.colors.onAccent
        5 -> MaterialTheme.colors.onAccent
        10 -> MaterialTheme.colors.onAccent
        else -> MaterialTheme.colors.onAccent
    }
    val text = badge.text
    // A badge without text draws nothing at all, not even an empty pill.
    if (text != null) {
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = backgroundColor
        ) {
            Text(text = text, color = contentColor)
        }
    }
}

@Composable
fun SearchInTextCheckbox(modifier: Modifier, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // The whole row toggles by sending the inverted current value, so the caller must store the
    // new value and recompose with it; otherwise the box never appears to change.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(role = Role.Checkbox) { onCheckedChange(!checked) }
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Taps on the box itself go to this handler with the new value directly, so both tap paths
        // report the same result.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = CheckboxDefaults.colors(
                checkedColor = M3Theme.colorScheme.secondary,
                uncheckedColor = M3Theme.colorScheme.onSecondary,
                checkmarkColor = Color.e
            )
        )
        Spacer(Modifier.width(8.dp))
        // The label is a fixed string rather than a resource, so it does not follow the device
        // language.
        Text("Keres\u00e9s a hirdet\u00e9s sz\u00f6veg\u00e9ben is")
    }
}

@Composable
fun ChipList(
    modifier: Modifier,
    chips: List<String>,
    onSelected: (String) -> Unit,
    contentPadding: PaddingValues,
    listState: LazyListState
) {
    // With an empty list nothing is composed, so the passed listState is not attached to any row
    // until chips appear.
    if (chips.isEmpty()) return

    LazyRow(
        modifier = modifier,
        state = listState,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Items carry no keys, so chips are identified by position; tapping one reports its text,
        // and duplicate strings report the same value.
        items(chips) { chip ->
            TagChip(text = chip, icon = null, onClick = { onSelected(chip) })
        }
    }
}

@Composable
fun TagChip(text: String, icon: ImageVector?, onClick: (() -> Unit)?) {
    // The shape and interaction source are remembered so they stay the same instances across
    // recompositions.
    val shape = remember { RoundedCornerShape(16.dp) }
    val interactionSource = remember { MutableInteractionSource() }
    // Only clickable when a click handler is given
    val modifier = Modifier.clip(shape).then(
        if (onClick != null) {
            Modifier.clickable(interactionSource = interactionSource, indication = ripple(), onClick = onClick)
        } else {
            Modifier
        }
    )
    Surface(
        modifier = modifier,
        shape = shape,
        color = MaterialTheme.colors.i(),
        border = BorderStroke(1.dp, MaterialTheme.colors.f())
    ) {
        // The icon and text sit directly next to each other with no spacing or padding added here.
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (icon != null) {
                Icon(icon, contentDescription = null)
            }
            Text(text)
        }
    }
}

@Composable
fun ColoredChip(color: Color, content: @Composable () -> Unit) {
    // SuggestionChip requires a click handler; a remembered no-op keeps one lambda instance across
    // recompositions, and taps do nothing.
    SuggestionChip(
        onClick = remember { {} },
        label = { content() },
        shape = RoundedCornerShape(16.dp),
        colors = SuggestionChipDefaults.suggestionChipColors(containerColor = color)
    )
}

@Composable
fun SelectorField(modifier: Modifier, value: String?, onClick: () -> Unit) {
    // Padding comes before clickable and height, so the 16dp side margins are outside the tappable
    // area and the 48dp height applies to the field inside them.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(48.dp)
            .clickable { onClick() },
        shape = RoundedCornerShape(8.dp),
        color = if (MaterialTheme.colors.isLight) FieldBackgroundLight else FieldBackgroundDark
    ) {
        // A null value shows as an empty field.
        Text(text = value.orEmpty())
    }
}

@Composable
fun SearchTextField(
    modifier: Modifier = Modifier,
    searchKeyword: String,
    onValueChange: (String) -> Unit = {},
    onSearch: (String) -> Unit = {},
    focusRequester: FocusRequester? = null
) {
    // The field keeps a TextFieldValue rather than a plain string so the cursor and selection
    // survive recomposition; it starts with the cursor at the end, e.g. "abc" gives TextRange(3,
    // 3).
    val textFieldState = remember {
        mutableStateOf(TextFieldValue(searchKeyword, TextRange(searchKeyword.length, searchKeyword.length)))
    }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keeps the field in sync when the keyword changes from outside
    LaunchedEffect(searchKeyword) {
        // The equality check stops an echo of the user's own typing from resetting the value and
        // moving the cursor; only an outside change, such as a clear, replaces the text and puts
        // the cursor at its end.
        if (textFieldState.value.text != searchKeyword) {
            textFieldState.value = TextFieldValue(searchKeyword, TextRange(searchKeyword.length, searchKeyword.length))
        }
    }
    TextField(
        value = textFieldState.value,
        onValueChange = {
            textFieldState.value = it
            onValueChange(it.text)
        },
        modifier = modifier.fillMaxWidth()
            .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier),
        label = { Icon(Icons.Default.Search, contentDescription = null) },
        trailingIcon = {
            if (searchKeyword.isNotEmpty()) {
                // Clearing only calls back with ""; the field empties once the caller passes an
                // empty searchKeyword, which triggers the effect above.
                IconButton(onClick = {
                    onValueChange("")
                    onSearch("")
                }) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = {
            keyboardController?.hide()
            onSearch(textFieldState.value.text)
        }),
        singleLine = true,
        shape = RoundedCornerShape(4.dp),
        colors = TextFieldDefaults.colors(
            focusedTextColor = M3Theme.colorScheme.onPrimary,
            unfocusedTextColor = M3Theme.colorScheme.onPrimary,
            focusedContainerColor = M3Theme.colorScheme.secondaryContainer,
            unfocusedContainerColor = M3Theme.colorScheme.secondaryContainer,
            focusedIndicatorColor = Color.h,
            unfocusedIndicatorColor = Color.h,
            focusedTrailingIconColor = M3Theme.colorScheme.primary,
            unfocusedTrailingIconColor = M3Theme.colorScheme.primary,
            focusedLabelColor = M3Theme.colorScheme.onSecondary,
            unfocusedLabelColor = M3Theme.colorScheme.onSecondary
        )
    )
}

@Composable
fun IconTextButton(modifier: Modifier = Modifier, icon: Painter?, text: String, onClick: () -> Unit) {
    // Less start padding when an icon leads the text
    val contentPadding = if (icon != null) {
        PaddingValues(start = 8.dp, top = 6.dp, end = 16.dp, bottom = 6.dp)
    } else {
        PaddingValues(horizontal = 16.dp, vertical = 6.dp)
    }
    Button(
        onClick = { onClick() },
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.h(),
            contentColor = MaterialTheme.colors.onAccent
        ),
        contentPadding = contentPadding
    ) {
        // Icon and spacer appear only together, so a text-only button has no leading gap.
        if (icon != null) {
            Icon(icon, contentDescription = null)
            Spacer(Modifier.width(8.dp))
        }
        Text(text)
    }
}

@Composable
fun ColoredTextButton(modifier: Modifier = Modifier, text: String, color: Color, onClick: () -> Unit) {
    TextButton(
        onClick = { onClick() },
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp)
    ) {
        Text(text = text, color = color)
    }
}

@Composable
fun ConfirmDialog(
    title: String,
    text: String,
    confirmButtonText: String,
    dismissButtonText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Both the dismiss button and an outside dismiss request call onDismiss; the dialog does not
    // hide itself, so the caller must stop composing it in either callback.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmButtonText) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(dismissButtonText) } },
        title = { Text(title) },
        text = { Text(text) },
        shape = MaterialTheme.shapes.medium,
        backgroundColor = if (MaterialTheme.colors.isLight) DialogBackgroundLight else DialogBackgroundDark
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppScaffold(
    title: String,
    snackbarController: SnackbarController = rememberPageState(),
    contentWindowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets,
    topBarActions: @Composable RowScope.() -> Unit = {},
    onNavigationClick: () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit
) {
    // The focus manager is read on each composition, while the tap detector keyed on Unit starts
    // once and keeps the value it captured first.
    val focusManager = LocalFocusManager.current
    // A tap on the scaffold clears focus, which lets an open text field lose focus when the user
    // taps elsewhere.
    Scaffold(
        // Tapping outside of an input clears the focus
        modifier = Modifier.pointerInput(Unit) {
            detectTapGestures(onTap = { focusManager.clearFocus() })
        },
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = onNavigationClick) {
                        // The back arrow is always shown; with the default handler it does nothing
                        // when tapped.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = topBarActions
            )
        },
        snackbarHost = { SnackbarHost(snackbarController.snackbarHostState) },
        contentWindowInsets = contentWindowInsets,
        content = { padding -> content(padding) }
    )
}

@Composable
fun rememberPageState(): SnackbarController {
    // The host state and scope are remembered for this composition, so the same snackbar queue and
    // scope survive recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // The controller is rebuilt only if the host state or scope changes, so callers get a stable
    // instance to pass to AppScaffold.
    return remember(snackbarHostState, scope) { SnackbarController(snackbarHostState, scope) }
}
