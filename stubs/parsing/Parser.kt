/*
 * Stand-in for the chat SDK's JSON parser interface (no registry serves the SDK): what the chat
 * socket (app.drawing.ObjectHolder kind 17) reads its messages with.
 */
package parsing

import io.getstream.result.Result

interface Parser {
    /** [raw] read as a [clazz], or the failure to read it. */
    fun <T : Any> parse(clazz: Class<T>, raw: String): Result<T>
}
