/*
 * Builds the Compose pieces of a location search screen: a row describing the current location
 * with a delete action, a read-only picker for labeled values, an editable field with a suggestion
 * dropdown, a screen wrapper, and a button that checks location permission before acting. Each
 * dropdown keeps its own open flag in remembered state and reports choices upward only through
 * callbacks. The screen wrapper places LocationSearchContent inside LoadingOverlay and forwards
 * the UI state and callbacks to it. The permission button either runs its action at once or
 * launches the system permission request and reports the result together with the hosting
 * activity.
 */
package app.location.search

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import androidx.core.content.ContextCompat

import app.area.LabeledValue

import app.icons.locationIcon

import app.vectors.deleteIcon

import app.ui.chips.LoadingOverlay
import app.ui.chips.defaultLocationButtonIcon

import app.ui.components.DropdownOption

// Content for showing the current location
@Composable
fun showLocationItem(
    locationName: String,
    county: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Location Icon
        Icon(
            imageVector = locationIcon,
            contentDescription = "Current Location Icon",
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.onSurface
        )

        // Main content
        Spacer(modifier = Modifier.width(16.dp))
        // A weight of 1 gives the text column all width left after the icon and spacer, which
        // pushes the delete icon to the row's end.
        Column(modifier = Modifier.weight(1f)) {
            // Branches are tested in order, so an empty county wins even when a location name is
            // set: county "" with name "X" shows only the country-wide label.
            when {
                // Without a county the whole country is meant
                county.isEmpty() -> Text(
                    "Országos",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyLarge,
                )

                // A county without a location name gives a single line; when selected, it shows
                // the bare county, otherwise the county followed by the word vármegye.
                locationName.isEmpty() -> {
                    val desc = if (isSelected) {
                        county
                    } else
                        "$county vármegye"
                    Text(
                        text = desc,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }

                else -> {
                    Text(
                        text = locationName,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    // The county line follows the same selected/unselected suffix rule as the
                    // branch above, shown here as a smaller secondary line.
                    val desc = if (isSelected) {
                        county
                    } else
                        "$county vármegye"
                    Text(
                        text = desc,
                        modifier = Modifier.padding(top = 4.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }

        // The delete action appears only when a county is set, so the country-wide row offers
        // nothing to clear; tapping it runs onClick.
        if (county.isNotEmpty()) {
            val actionIconTint = MaterialTheme.colorScheme.error
            Icon(
                imageVector = deleteIcon,
                contentDescription = "Current Location Icon",
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(24.dp)
                    .clickable { onClick() },
                tint = actionIconTint
            )
        }
    }
    // The divider is emitted after the Row, in the caller's layout, so it spans below the row
    // rather than inside it.
    HorizontalDivider()
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showToggleSection(
    modifier: Modifier = Modifier,
    title: LabeledValue? = null,
    options: List<LabeledValue> = emptyList(),
    isEnabled: Boolean = true,
    onToggleChanged: (LabeledValue) -> Unit = {}
) {
    // Holds whether the menu is open; it is remembered across recompositions and starts closed.
    val checked = remember { mutableStateOf(false) }

    ExposedDropdownMenuBox(
        expanded = checked.value,
        onExpandedChange = { isChecked ->
            if (isEnabled) {
                // Expand requests are honoured only while enabled, so a disabled picker can never
                // open; closing happens through dismissal or an item click.
                checked.value = isChecked
            }
        },
        modifier = modifier.fillMaxWidth(),
    ) {
        // The field is read-only and shows the title's label, or an empty string when title is
        // null; it changes only when the caller passes a new title.
        OutlinedTextField(
            value = title?.label.orEmpty(),
            onValueChange = {},
            readOnly = true,
            enabled = isEnabled,
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = checked.value) },
            modifier = Modifier.menuAnchor().fillMaxWidth(),
        )
        ExposedDropdownMenu(
            expanded = checked.value,
            onDismissRequest = { checked.value = false },
        ) {
            // Passing the open flag lets a picked item close this menu after onToggleChanged runs.
            DropdownItemsContent(options, onToggleChanged, checked)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showOptionsDropdown(
    modifier: Modifier,
    options: List<DropdownOption>,
    selectedOptionText: String,
    onTextChanged: (String) -> Unit,
    onOptionSelected: (DropdownOption) -> Unit
) {
    val expanded = remember { mutableStateOf(false) }
    // Remembered without a key, so the field keeps the first selectedOptionText; later values of
    // that parameter do not reset it.
    val selectedText = remember { mutableStateOf(TextFieldValue(selectedOptionText)) }

    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = {
            expanded.value = !expanded.value
        },
        modifier = modifier.padding(horizontal = 16.dp),
    ) {
        // Each edit stores the full TextFieldValue, which keeps the cursor and selection, forwards
        // only the plain text, and opens the menu so suggestions for the new text show.
        OutlinedTextField(
            value = selectedText.value,
            onValueChange = {
                selectedText.value = it
                onTextChanged(it.text)
                expanded.value = true
            },
            modifier = Modifier.menuAnchor().fillMaxWidth(),
        )
        ExposedDropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
        ) {
            // Options are listed as given; the caller supplies the list already matched to the
            // typed text.
            for (option in options) {
                DropdownMenuItem(
                    text = { Text(option.displayText) },
                    onClick = {
                        // Update the selected text and invoke the callback
                        selectedText.value = TextFieldValue(option.displayText)
                        onOptionSelected(option)
                        expanded.value = false
                    },
                )
            }
        }
    }
}

@Composable
fun showSearchScreen(
    uiState: LocationSearchUiState,
    onLocationButtonClick: () -> Unit,
    onLocationPicked: (String, String) -> Unit = { _, _ -> },
    onSearchClick: () -> Unit = {},
    onDistanceChanged: (String) -> Unit = {},
    onLocationTextChanged: (String) -> Unit = {},
    onLocationSuggestionSelected: (String) -> Unit = {},
    onDistanceSelected: () -> Unit = {},
    onCountySelected: (String, String) -> Unit = { _, _ -> },
    onLocationSelected: () -> Unit = {},
    onToggle: () -> Unit = {},
    onAreaSelected: (LabeledValue) -> Unit = {}
) {
    // The callbacks are passed to LocationSearchContent by position, so their order must match
    // that function's parameter order.
    LoadingOverlay(
        locationButtonText = "Itt keresel",
        locationButtonImageVector = defaultLocationButtonIcon(),
        onLocationButtonClick = onLocationButtonClick,
        actionContent = {
            LocationSearchContent(
                uiState,
                onLocationSelected,
                onLocationPicked,
                onSearchClick,
                onDistanceChanged,
                onLocationTextChanged,
                onAreaSelected,
                onCountySelected,
            )
        }
    )
}

// Button that asks for the location permission before running its action
@Composable
fun requestLocationPermission(
    modifier: Modifier,
    isFetchingLocation: Boolean,
    isButtonEnabled: Boolean,
    onPermissionResult: (Activity, Boolean) -> Unit,
    onButtonClick: () -> Unit
) {
    val context = LocalContext.current
    // Precondition: the composition must sit in an Activity context, because the cast is
    // unconditional.
    val currentActivity = context as Activity
    // The launcher is registered during composition; its result callback hands the activity and
    // the granted flag to the caller.
    val activityLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        onPermissionResult(currentActivity, granted)
    }
    OutlinedButton(
        onClick = {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
            ) {
                // With permission already granted, the action runs directly and onPermissionResult
                // is not called.
                onButtonClick()
            } else {
                // Without permission, only the system request is launched; onButtonClick is not
                // called here, so the caller must act on the grant in onPermissionResult.
                activityLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        },
        modifier = modifier.fillMaxWidth().height(42.dp),
        enabled = isButtonEnabled,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.onSurface),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)),
        content = compColor(isFetchingLocation, isButtonEnabled)
    )
}

/**
 * Returns the button's row content: while fetching, a progress spinner and an 8 dp gap come before
 * the label, and the label is white when the button is enabled and dark gray otherwise.
 */
private fun compColor(  isFetchingLocation: Boolean,
                        isButtonEnabled: Boolean
) : @Composable RowScope.() -> Unit {
    return {
        if (isFetchingLocation) {
            CircularProgressIndicator(
                color = MaterialTheme.colorScheme.onPrimary
            )
            Spacer(modifier = Modifier.width(8.dp)) // Spacer to separate text and indicator
        }

        // Display Text
        Text(
            text = "Közeli helyszíneim",
            color = if (isButtonEnabled) Color.White else Color.DarkGray
        )
    }
}
