/*
 * Filter action carrying the chosen Vertical.
 */
package app.category6

import vertical.Vertical

data class SelectVertical(
    val vertical: Vertical
) : FilterAction
