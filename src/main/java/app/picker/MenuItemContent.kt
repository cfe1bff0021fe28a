// The label and leading icon of a dropdown entry, as
// app.location.search's MenuItemsContent draws them (its MenuItem is app.ui.components.DropdownOption).
package app.picker

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ui.components.DropdownOption

@Composable
fun MenuItemLabel(item: DropdownOption) {
    Text(item.displayText)
}

/** The entry's vector icon, else its drawable, else nothing. */
@Composable
fun MenuItemLeadingIcon(item: DropdownOption) {
    val icon = item.icon
    val iconResId = item.iconResId
    if (icon != null) {
        Icon(icon, contentDescription = null)
    } else if (iconResId != null) {
        Icon(painterResource(iconResId), contentDescription = null)
    }
}
