/*
 * Filter action naming a quick filter by badge id and item id.
 */
package app.category6

data class QuickFilterSelected(val badgeId: String, val itemId: String) : FilterAction
