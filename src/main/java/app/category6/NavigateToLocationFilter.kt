/*
 * UI event asking to open the location filter for an area selection.
 */
package app.category6

import app.area.AreaSelection

data class NavigateToLocationFilter(
    val areaSelection: AreaSelection
) : UiEvent
