/*
 * Stand-in for the chat SDK's date formatter (no registry serves the SDK), under the name the app's
 * chat theme (app.messaging.ui.MessageScreensKt) builds it by: the theme only hands it to the chat
 * composables, so it keeps its kind and has no other members here.
 */
package dateformat

class MessageDateFormatter(val kind: Int)
