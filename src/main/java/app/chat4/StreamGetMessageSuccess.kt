/*
 * Success result of GetStreamMessage, carrying the fetched message.
 */
package app.chat4

import chat.model.Message2

data class StreamGetMessageSuccess(val message: Message2) : ConsumerWrapper
