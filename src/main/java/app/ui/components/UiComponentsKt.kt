/*
 * Shared Compose building blocks: notice cards, buttons and text links, a remote image, a
 * bottom-sheet dialog, a dropdown selector, a length-limited text field and a section title. The
 * four notice variants only pick theme colors and forward to NoticeCard, which lays itself out
 * inside RoundedSurface, so card width, shape and padding are decided in one place. Every button
 * and link here uses a 4dp rounded shape and tints its icons and text from a single color
 * parameter. The selector and the text field hold no value of their own: the caller owns the text
 * or selected value and gets changes through callbacks, and the selector only remembers whether
 * its menu is open.
 */
@file:JvmName("UiComponentsKt")

package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.oblera.scm.evrezo.network.di.ImageLoaderEntryPoint
import app.ui.theme.KolosseumTheme
import coil3.compose.AsyncImage
import com.oblera.iberica.evrezo.R
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.managers.FragmentComponentManager
import kotlinx.coroutines.launch

/**
 * Composable lambdas with an empty body; passing one to a content slot gives a component that
 * renders nothing in that slot.
 */
val presetContent: @Composable () -> Unit = { }

val alternatePresetContent: @Composable () -> Unit = { }

private val sparePresetContent: @Composable () -> Unit = { }

/**
 * Card with a leading icon, an optional title, an optional icon button and an optional text action.
 */
@Composable
fun NoticeCard(
    modifier: Modifier,
    backgroundColor: Color,
    icon: Painter?,
    iconTint: Color,
    title: String?,
    onButtonClick: (() -> Unit)? = null,
    buttonIcon: Painter? = null,
    actionText: String? = null,
    onActionClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // Elevation is forced to 0 so notices stay flat, and RoundedSurface's default 16dp inner
    // padding and full width apply to every notice.
    RoundedSurface(
        modifier = modifier,
        color = backgroundColor,
        elevation = 0.dp,
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // With no icon, the spacer is skipped too, so the text column starts at the card's
            // padded edge.
            if (icon != null) {
                Icon(painter = icon, contentDescription = null, tint = iconTint)
                Spacer(modifier = Modifier.width(12.dp))
            }
            // weight(1f) gives the column all width left over after the icon and button, which
            // pushes the icon button to the trailing edge.
            Column(modifier = Modifier.weight(1f)) {
                if (title != null) {
                    Text(text = title)
                }
                // Caller content sits between the optional title and the optional text action.
                content()
                // The action needs both its text and its callback; if either is null the action is
                // silently left out.
                if (actionText != null && onActionClick != null) {
                    TextButton(onClick = onActionClick) {
                        Text(text = actionText)
                    }
                }
            }
            // Same rule as the text action: the trailing icon button shows only when both the
            // painter and the click handler are given.
            if (buttonIcon != null && onButtonClick != null) {
                IconButton(onClick = onButtonClick) {
                    Icon(painter = buttonIcon, contentDescription = null)
                }
            }
        }
    }
}

/**
 * Untitled notice with a required icon and no buttons; the background always comes from the theme
 * and only the icon tint can be overridden.
 */
@Composable
fun PlainNotice(
    modifier: Modifier,
    icon: Painter,
    iconTint: Color = KolosseumTheme.colors.plainNoticeIcon,
    content: @Composable () -> Unit,
) {
    NoticeCard(
        modifier = modifier,
        backgroundColor = KolosseumTheme.colors.plainNoticeBackground,
        icon = icon,
        iconTint = iconTint,
        title = null,
        content = content,
    )
}

/**
 * Notice with an optional title and text action; the trailing icon button is explicitly turned
 * off, and the leading icon may be omitted.
 */
@Composable
fun ActionNotice(
    modifier: Modifier = Modifier,
    title: String? = null,
    actionText: String? = null,
    onActionClick: (() -> Unit)? = null,
    icon: Painter? = null,
    iconTint: Color = KolosseumTheme.colors.actionNoticeIcon,
    content: @Composable () -> Unit,
) {
    NoticeCard(
        modifier = modifier,
        backgroundColor = KolosseumTheme.colors.actionNoticeBackground,
        icon = icon,
        iconTint = iconTint,
        title = title,
        onButtonClick = null,
        buttonIcon = null,
        actionText = actionText,
        onActionClick = onActionClick,
        content = content,
    )
}

/** Remote image with placeholder and error fallback, clipped and drawn on a theme-dependent background. */
@Composable
fun RemoteImageCard(
    modifier: Modifier,
    imageUrl: String?,
    contentDescription: String?,
    contentScale: ContentScale = ContentScale.Crop,
) {
    val context = LocalContext.current
    // Resolves the ImageLoader through the Hilt entry point of the activity found from the current
    // context; remember has no keys, so the lookup runs once for as long as this call stays in the
    // composition.
    val imageLoader = remember {
        EntryPoints.get(FragmentComponentManager.findActivity(context), ImageLoaderEntryPoint::class.java).imageLoader()
    }
    // The backing color follows the system dark-mode setting rather than the app theme, and shows
    // wherever the image does not cover the bounds, for example with ContentScale.Fit.
    val isDark = isSystemInDarkTheme()
    // clip comes before background, so the background is also drawn inside the 8dp rounded shape;
    // the same drawable serves as placeholder while loading and as fallback on failure.
    AsyncImage(
        model = imageUrl,
        contentDescription = contentDescription,
        imageLoader = imageLoader,
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(if (isDark) Color(0xFF20252A) else Color(0xFFF1F4F7)),
        placeholder = painterResource(R.drawable.placeholder_140_104dp),
        error = painterResource(R.drawable.placeholder_140_104dp),
        contentScale = contentScale,
    )
}

/** Modal bottom sheet with a title row, shown only while [visible] is true. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TitledDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    title: String,
    content: @Composable () -> Unit,
) {
    // Sheet state and scope are created outside the if, so they are kept while the sheet is
    // hidden; skipPartiallyExpanded makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // When visible turns false the sheet simply leaves the composition; the caller flips visible
    // in onDismiss.
    if (visible) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.tertiaryContainer,
        ) {
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = title, modifier = Modifier.weight(1f))
                    IconButton(
                        onClick = {
                            scope.launch { sheetState.hide() }.invokeOnCompletion {
                                if (!sheetState.isVisible) {
                                    onDismiss()
                                }
                            }
                        },
                    ) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    }
                }
                content()
            }
        }
    }
}

/** Full-width card with padded content. */
@Composable
@JvmName("RoundedSurface")
fun RoundedSurface(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(4.dp),
    color: Color = MaterialTheme.colorScheme.tertiaryContainer,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    elevation: Dp = 0.dp,
    border: BorderStroke? = null,
    content: @Composable () -> Unit,
) {
    // fillMaxWidth is chained after the caller's modifier, so the card always spans the width that
    // modifier allows; copying the default card colors swaps only the container color and keeps
    // the others.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = shape,
        colors = CardDefaults.cardColors().copy(containerColor = color),
        elevation = CardDefaults.cardElevation(defaultElevation = elevation),
        border = border,
    ) {
        // Padding is applied inside the card, so the container color extends under it.
        Column(modifier = Modifier.padding(contentPadding)) {
            content()
        }
    }
}

/**
 * Filled button; text and icons take contentColor directly rather than through the button colors,
 * so they keep that color when disabled and only the container changes to the default disabled
 * look.
 */
@Composable
fun ActionButton(
    modifier: Modifier,
    text: String,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    backgroundColor: Color = MaterialTheme.colorScheme.secondary,
    contentColor: Color = KolosseumTheme.colors.buttonContent,
    secondaryText: String? = null,
    enabled: Boolean = true,
    isBold: Boolean = false,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(containerColor = backgroundColor),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (leadingIcon != null) {
                Icon(painter = leadingIcon, contentDescription = null, tint = contentColor)
                Spacer(modifier = Modifier.width(8.dp))
            }
            // The optional secondary text stacks under the main text; a null fontWeight leaves the
            // inherited weight unchanged.
            Column {
                Text(
                    text = text,
                    color = contentColor,
                    fontWeight = if (isBold) FontWeight.Bold else null,
                )
                if (secondaryText != null) {
                    Text(text = secondaryText, color = contentColor)
                }
            }
            if (trailingIcon != null) {
                Spacer(modifier = Modifier.width(8.dp))
                Icon(painter = trailingIcon, contentDescription = null, tint = contentColor)
            }
        }
    }
}

/** Dropdown field that lists [options] and shows [errorMessage] below it when not blank. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OptionSelector(
    modifier: Modifier = Modifier,
    selectedValue: String,
    options: List<DropdownOption>,
    onSelect: (String) -> Unit,
    label: String?,
    enabled: Boolean = true,
    errorMessage: String? = null,
    focusRequester: FocusRequester? = null,
) {
    // Open or closed is the only state kept here; it is remembered per call site and starts
    // closed.
    var expanded by remember { mutableStateOf(false) }
    // The selected value is matched against option values; if none matches, for example "B" with
    // options "A" and "C", the field shows an empty string.
    val selectedOption = options.firstOrNull { it.value == selectedValue }
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { if (enabled) expanded = it },
        modifier = modifier.fillMaxWidth(),
    ) {
        // Read-only with a no-op onValueChange: typing cannot change the text, and only picking a
        // menu item reaches onSelect.
        OutlinedTextField(
            value = selectedOption?.value ?: "",
            onValueChange = {},
            modifier = Modifier
                .menuAnchor()
                .fillMaxWidth()
                .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier),
            enabled = enabled,
            readOnly = true,
            label = { if (label != null) Text(text = label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            isError = errorMessage != null,
        )
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            // Each item reports its value and closes the menu; nothing is stored locally, so the
            // field changes only once the caller passes the new selectedValue back in.
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(text = option.value) },
                    onClick = {
                        onSelect(option.value)
                        expanded = false
                    },
                )
            }
        }
    }
    // The error text is emitted after the dropdown box as a sibling in the caller's layout, so it
    // lands below the field only when the caller wraps this in a column.
    if (!errorMessage.isNullOrBlank()) {
        Text(
            text = errorMessage,
            modifier = Modifier.padding(start = 16.dp, top = 4.dp),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Outlined button whose border is the tint color at 60% alpha; when both icon kinds are given, the
 * painter wins and imageVector is ignored.
 */
@Composable
fun OutlinedActionButton(
    modifier: Modifier = Modifier,
    text: String,
    icon: Painter? = null,
    imageVector: ImageVector? = null,
    enabled: Boolean = true,
    color: Color = MaterialTheme.colorScheme.secondary,
    onClick: () -> Unit,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(4.dp),
        border = BorderStroke(1.dp, color.copy(alpha = 0.6f)),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (icon != null) {
                Icon(painter = icon, contentDescription = null, tint = color)
                Spacer(modifier = Modifier.width(8.dp))
            } else if (imageVector != null) {
                Icon(imageVector = imageVector, contentDescription = null, tint = color)
                Spacer(modifier = Modifier.width(8.dp))
            }
            Text(text = text, color = color)
        }
    }
}

/** Outlined button of fixed 30dp height with icon-only content. */
@Composable
fun CompactOutlinedButton(
    modifier: Modifier,
    enabled: Boolean = true,
    color: Color,
    onClick: () -> Unit,
) {
    // The border uses the same 60% alpha tint as OutlinedActionButton; the content is always the
    // Add icon, with no text.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.height(30.dp),
        enabled = enabled,
        shape = RoundedCornerShape(4.dp),
        border = BorderStroke(1.dp, color.copy(alpha = 0.6f)),
    ) {
        Icon(imageVector = Icons.Filled.Add, contentDescription = null, tint = color)
    }
}

/**
 * Borderless text button with an optional leading icon; color is applied directly to the icon and
 * text, so it stays the same when disabled.
 */
@Composable
fun IconTextActionLink(
    modifier: Modifier = Modifier,
    text: String,
    icon: Painter? = null,
    enabled: Boolean = true,
    color: Color = MaterialTheme.colorScheme.secondary,
    onClick: () -> Unit,
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(4.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (icon != null) {
                Icon(painter = icon, contentDescription = null, tint = color)
                Spacer(modifier = Modifier.width(8.dp))
            }
            Text(text = text, color = color)
        }
    }
}

/**
 * Same as IconTextActionLink without the icon; here the modifier has no default and must be
 * passed.
 */
@Composable
fun TextActionLink(
    modifier: Modifier,
    text: String,
    enabled: Boolean = true,
    color: Color = MaterialTheme.colorScheme.secondary,
    onClick: () -> Unit,
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(4.dp),
    ) {
        Text(text = text, color = color)
    }
}

/** Outlined text field; input longer than [maxLength] is rejected and [errorMessage] marks the field as invalid. */
@Composable
fun LabeledTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: String?,
    enabled: Boolean = true,
    errorMessage: String? = null,
    focusRequester: FocusRequester? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    maxLines: Int = 1,
    singleLine: Boolean = true,
    maxLength: Int? = null,
) {
    Column(modifier = modifier.padding(0.dp)) {
        val fieldModifier = Modifier
            .fillMaxWidth()
            .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
        // Only null counts as no error; an empty string still puts the field into its error state.
        val isError = errorMessage != null
        val keyboardOptions = KeyboardOptions(keyboardType = keyboardType)
        // Every state uses the same container color; the error state alone switches the indicator
        // and label to the theme's error color.
        val colors = OutlinedTextFieldDefaults.colors().copy(
            focusedTextColor = MaterialTheme.colorScheme.onPrimary,
            unfocusedTextColor = MaterialTheme.colorScheme.onPrimary,
            disabledTextColor = KolosseumTheme.colors.textFieldAccent,
            errorTextColor = MaterialTheme.colorScheme.onPrimary,
            focusedContainerColor = MaterialTheme.colorScheme.tertiaryContainer,
            unfocusedContainerColor = MaterialTheme.colorScheme.tertiaryContainer,
            disabledContainerColor = MaterialTheme.colorScheme.tertiaryContainer,
            errorContainerColor = MaterialTheme.colorScheme.tertiaryContainer,
            focusedIndicatorColor = KolosseumTheme.colors.textFieldAccent,
            unfocusedIndicatorColor = KolosseumTheme.colors.textFieldAccent,
            disabledIndicatorColor = KolosseumTheme.colors.textFieldAccent,
            errorIndicatorColor = MaterialTheme.colorScheme.error,
            focusedLabelColor = MaterialTheme.colorScheme.onSecondary,
            unfocusedLabelColor = MaterialTheme.colorScheme.onSecondary,
            disabledLabelColor = KolosseumTheme.colors.textFieldAccent,
            errorLabelColor = MaterialTheme.colorScheme.error,
        )
        // Edits that would exceed maxLength are dropped whole, not cut down: with maxLength 5 and
        // value "abcd", pasting "xyz" gives "abcdxyz" (7), which is rejected, so the field stays
        // "abcd". The keys rebuild the filter whenever maxLength or the callback changes.
        val limitedOnValueChange: (String) -> Unit = remember(maxLength, onValueChange) {
            { newValue ->
                if (maxLength == null || newValue.length <= maxLength) {
                    onValueChange(newValue)
                }
            }
        }
        OutlinedTextField(
            value = value,
            onValueChange = limitedOnValueChange,
            modifier = fieldModifier,
            enabled = enabled,
            readOnly = false,
            label = { if (label != null) Text(text = label) },
            supportingText = {
                Row {
                    // The error message takes the row's free width, which keeps the counter at the
                    // trailing end.
                    if (errorMessage != null) {
                        Text(text = errorMessage, modifier = Modifier.weight(1f))
                    }
                    // The counter reads the caller's value, for example "4/5"; a value already
                    // longer than the limit shows as "7/5", and edits that shorten it are still
                    // passed on.
                    if (maxLength != null) {
                        Text(text = "${value.length}/$maxLength")
                    }
                }
            },
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            singleLine = singleLine,
            maxLines = maxLines,
            colors = colors,
        )
    }
}

/**
 * Notice with a required icon and an optional title, drawn on the titled-notice theme colors with
 * no buttons.
 */
@Composable
fun TitledNotice(
    modifier: Modifier = Modifier,
    title: String? = null,
    icon: Painter,
    iconTint: Color = KolosseumTheme.colors.titledNoticeIcon,
    content: @Composable () -> Unit,
) {
    NoticeCard(
        modifier = modifier,
        backgroundColor = KolosseumTheme.colors.titledNoticeBackground,
        icon = icon,
        iconTint = iconTint,
        title = title,
        content = content,
    )
}

/**
 * Untitled notice with a required icon; the trailing button appears only when both buttonIcon and
 * onButtonClick are given.
 */
@Composable
fun IconButtonNotice(
    modifier: Modifier,
    icon: Painter,
    iconTint: Color = KolosseumTheme.colors.iconButtonNoticeIcon,
    buttonIcon: Painter? = null,
    onButtonClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    NoticeCard(
        modifier = modifier,
        backgroundColor = KolosseumTheme.colors.iconButtonNoticeBackground,
        icon = icon,
        iconTint = iconTint,
        title = null,
        onButtonClick = onButtonClick,
        buttonIcon = buttonIcon,
        content = content,
    )
}

/** A section's title; with [onClick] the title is a row that takes the click (the checkout's and order actions' headers). */
@Composable
fun TitledSection(
    modifier: Modifier = Modifier,
    title: String,
    color: Color = MaterialTheme.colorScheme.onSurface,
    onClick: (() -> Unit)? = null,
) {
    // The click target is only the text's own bounds, and clickable is added only when onClick is
    // given, so titles without a handler take no touches.
    Text(
        text = title,
        modifier = if (onClick != null) modifier.clickable(onClick = onClick) else modifier,
        color = color,
        style = MaterialTheme.typography.titleMedium,
    )
}
