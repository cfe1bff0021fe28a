/*
 * Filter action carrying the chosen area selection, which may be null.
 */
package app.category6

import app.area.AreaSelection

data class LocationSelected(val areaSelection: AreaSelection?) : FilterAction
