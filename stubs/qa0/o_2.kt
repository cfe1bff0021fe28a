/*
 * Stand-in for the chat SDK's message composer controller by its obfuscated name (no registry serves
 * the SDK): the composer controller stand-in, whose mention suggestions the SDK's copied blocks name s.
 */
package qa0

import io.getstream.chat.android.ui.common.feature.messages.composer.MessageComposerController

typealias o_2 = MessageComposerController

val MessageComposerController.s get() = mentionSuggestions
