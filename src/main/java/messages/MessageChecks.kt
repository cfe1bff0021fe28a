package messages

import io.getstream.chat.android.models.Message

/**
 * Which text style a quoted chat message takes (app.interop.MiscHelpers.quotedMessage): a deleted
 * message reads in italics, a system message in bold; any other by whose message it is.
 */
object MessageChecks {
    @JvmStatic
    fun usesItalicStyle(message: Message): Boolean = message.deletedAt != null

    @JvmStatic
    fun usesBoldStyle(message: Message): Boolean = message.type == "system"
}
