/*
 * Builds a fresh h_2 on each call from the constructor limit, an optional cursor and fixed page
 * and thread limits of 30, each with offset 0.
 */
package chat

import a50.a_2
import a50.e_2
import a50.h_2

class MessageListQuery(val limit: Int) : e_2() {
    /**
     * This is read only when cursor is set; otherwise the empty default is never used.
     */
    var messageId: String = ""
    var cursor: a_2? = null
    val pageLimit: Int = 30
    val threadLimit: Int = 30

    fun buildQuery(reverse: Boolean): h_2 = h_2().apply {
        a = true
        g.putAll(
            hashMapOf<String, Any?>().apply {
                put("limit", limit)
            }
        )

        if (reverse) {
            // c is assigned only when reverse is true, so false leaves whatever value h_2 starts
            // with.
            this.c = reverse
        }

        // With a cursor, g also gets the cursor's key a mapped to messageId, and limit is written
        // again with the same value.
        cursor?.let {
            a = true
            g.putAll(
                hashMapOf<String, Any?>().apply {
                    put("limit", limit)
                    put(it.a, messageId)
                }
            )
        }

        a = true
        i.putAll(
            hashMapOf<String, Any?>().apply {
                put("limit", pageLimit)
                put("offset", 0)
            }
        )

        a = true
        h.putAll(
            hashMapOf<String, Any?>().apply {
                put("limit", threadLimit)
                put("offset", 0)
            }
        )
    }
}
