/*
 * Renders the rows of an open exposed dropdown menu inside its column, one Material 3 menu item
 * per entry in list order. Two variants exist: one shows plain labeled values as text, the other
 * shows menu items with a label and a leading icon. In both, a click first passes the chosen entry
 * to the caller's callback and then writes false into the shared selectedState flag, which is the
 * expanded flag of the enclosing dropdown, so the menu closes. An empty list yields an empty menu.
 */
package app.location.search

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

import app.area.LabeledValue

import app.ui.components.DropdownOption as MenuItem
import app.picker.MenuItemLabel
import app.picker.MenuItemLeadingIcon

/**
 * Each row uses the standard exposed-dropdown item padding, so the text lines up with the anchor
 * field above it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.DropdownItemsContent(
    options: List<LabeledValue>,
    onSelect: (LabeledValue) -> Unit,
    selectedState: MutableState<Boolean>,
) {
    for (option: LabeledValue in options) {
        DropdownMenuItem(
            text = { Text(option.label) },
            onClick = {
                onSelect(option)
                selectedState.value = false
            },
            contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.MenuItemsContent(
    items: List<MenuItem>,
    onSelect: (MenuItem) -> Unit,
    selectedState: MutableState<Boolean>,
) {
    // The padding is decided per item, so a list that mixes items with and without icons gets rows
    // with different insets.
    for (item: MenuItem in items) {
        // Items without an icon get no content padding
        val padding: PaddingValues = if (item.icon != null) {
            ExposedDropdownMenuDefaults.ItemContentPadding
        } else {
            PaddingValues(0.dp)
        }
        // The leading-icon slot is always passed, whether or not the item has an icon.
        DropdownMenuItem(
            text = { MenuItemLabel(item) },
            onClick = {
                onSelect(item)
                selectedState.value = false
            },
            leadingIcon = { MenuItemLeadingIcon(item) },
            contentPadding = padding,
        )
    }
}
