/*
 * An IOException carrying two extra integers, a stream code and a status code, which its text form
 * prints ahead of the message.
 */
package app.chat3

import java.io.IOException

class StreamException : IOException {
    val streamCode: Int
    val statusCode: Int

    constructor(message: String, street: Int, caller: Int, throwable: Throwable?) : super(
        message,
        throwable
    ) {
        streamCode = street
        this.statusCode = caller
    }

    override fun toString(): String {
        return "streamCode: $streamCode, statusCode: $statusCode, message: $message"
    }
}
