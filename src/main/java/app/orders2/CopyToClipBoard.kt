/*
 * Action holding the text to be placed on the clipboard.
 */
package app.orders2

data class CopyToClipBoard(
    val text: String,
) : Action
