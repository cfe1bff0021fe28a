/* Stand-in for the chat SDK's log level (io.getstream.chat.android.client.logger): the stand-in logs nothing at any level. */
package io.getstream.chat.android.client.logger

enum class ChatLogLevel { NOTHING }
