/*
 * UI event asking the screen to show a snackbar with this message.
 */
package app.category6

data class ShowSnackbar(val message: String) : UiEvent
