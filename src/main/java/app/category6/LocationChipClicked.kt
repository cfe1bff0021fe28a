/*
 * Filter action carrying the location chip the user clicked.
 */
package app.category6

import app.ui.chips.LocationChip

data class LocationChipClicked(val chip: LocationChip) : FilterAction
