/*
 * Stand-in for the chat SDK's reaction option item under its R8 name (the SDK is not served): a_2 (also read as
 * ReactionOption) holds the option's painter (a) and its reaction type, as app.chat.ui4.AttachmentUi.optionIcon and
 * app.chat.poll2.PollOptionSection read them.
 */
package m70

import androidx.compose.ui.graphics.painter.Painter

class a_2(@JvmField val a: Painter, val type: String)

typealias ReactionOption = a_2
