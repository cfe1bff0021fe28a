/*
 * Wraps one possibly null ShadowAttachment response; toString always prints request as null.
 */
package app.chat2

data class ReadResult(val response: ShadowAttachment?) {
    override fun toString(): String = "ReadResult(request=null, response=$response)"
}
