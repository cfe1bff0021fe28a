/*
 * Holds a contact's real-time presence as a status string, an optional jid, a typing flag and an
 * update time, and derives typing and connected states from them.
 */
package com.fenlelia.messaging.core.common.data.database.model

import java.util.Date

data class RealTimeEmbeddedModel(
    val status: String = "unknown",
    val jid: String? = null,
    private val typing: Boolean = false,
    val updateAt: Date = Date()
) {
    /**
     * Typing is true from the flag or from a status of exactly "typing" (case-sensitive), so
     * status "Typing" with the flag off is not typing.
     */
    val isTyping get() = typing || "typing" == status
    val isNonTyping get() = !isTyping
    /**
     * Connected needs the non-typing state plus status "connected" in any case; e.g. status
     * "Connected" with typing true gives false.
     */
    val isConnected get() = isNonTyping && "connected".equals(status, ignoreCase = true)

    // updateAt is not part of equality or the hash code.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RealTimeEmbeddedModel) {
            return false
        }
        if (status != other.status) {
            return false
        }
        if (jid != other.jid) {
            return false
        }
        return typing == other.typing
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (jid?.hashCode() ?: 0)
        result = 31 * result + typing.hashCode()
        return result
    }
}
