/*
 * Filter action carrying the category chip that was tapped.
 */
package app.category6

import app.ui.chips.CategoryChip

internal data class CategoryChipClicked(val chip: CategoryChip) : FilterAction
