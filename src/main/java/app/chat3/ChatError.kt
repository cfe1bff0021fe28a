/*
 * Holds one error as plain values: integer code and status, message, a map of extra fields, an
 * info string, optional details and a settable duration. Equality, hashing and the text form all
 * use every field, duration included, so two errors that differ only in duration are unequal.
 */
package app.chat3

class ChatError(
    val code: Int,
    val message: String,
    val statusCode: Int,
    val exceptionFields: Map<*, *>,
    val moreInfo: String,
    details: ArrayList<*>?
) {

    /**
     * Keeps the same list object the caller passed, typed as a read-only List; null stays null and
     * contributes zero to the hash.
     */
    val details: List<*>? = details

    var duration: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatError) return false
        if (code != other.code) return false
        if (message != other.message) return false
        if (statusCode != other.statusCode) return false
        if (exceptionFields != other.exceptionFields) return false
        if (moreInfo != other.moreInfo) return false
        if (details != other.details) return false
        if (duration != other.duration) return false
        return true
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + statusCode.hashCode()
        result = 31 * result + exceptionFields.hashCode()
        result = 31 * result + moreInfo.hashCode()
        result = 31 * result + (details?.hashCode() ?: 0)
        result = 31 * result + duration.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChatError(code=$code, message=$message, statusCode=$statusCode, exceptionFields=$exceptionFields, moreInfo=$moreInfo, details=$details, duration=$duration)"
    }


}
