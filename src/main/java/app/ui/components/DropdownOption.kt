/*
 * Holds one dropdown entry: its value, shown text and optional icon.
 */
package app.ui.components

import androidx.compose.ui.graphics.vector.ImageVector

data class DropdownOption(
    val value: String,
    val displayText: String,
    val icon: ImageVector? = null,
    val iconResId: Int? = null
)
