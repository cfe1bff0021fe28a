/*
 * Stand-in for the chat SDK's message alignment (its Compose UI is not served), under the name the
 * app's thread footer (chat.ui.layout.UiHelpers.threadParticipantsLabel) gives it: the side of the
 * list a message stands on.
 */
package app.color

enum class ColorSwatch { Start, End }
