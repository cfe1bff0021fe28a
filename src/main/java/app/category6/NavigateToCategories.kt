/*
 * UI event asking to open categories, with an optional id and name.
 */
package app.category6

data class NavigateToCategories(
    val id: Int?,
    val name: String?
) : UiEvent
