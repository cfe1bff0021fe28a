/*
 * Stand-in for the chat SDK's poll selection kind (io.getstream.chat.android.ui.common; no registry
 * serves the SDK): the type of the third argument of the message list's poll selection callback:
 * what the user asked to see of a poll.
 */
package io.getstream.chat.android.ui.common.state.messages.poll

enum class PollSelectionType { MoreOptions, ViewResults, ViewAnswers }
