/*
 * Holds four read-only values, a message, a numeric order id, and a nullable payment redirect URL
 * and transaction id, and compares them as a value: equality and hashing use all four.
 */
package app.order

class Order {

    val message: String
    val orderId: Long
    val paymentRedirectUrl: String?
    val transactionId: String?
    constructor(message: String,
                orderId: Long,
                paymentRedirectUrl: String?,
                transactionId: String?) {
        this.message = message
        this.orderId = orderId
        this.paymentRedirectUrl = paymentRedirectUrl
        this.transactionId = transactionId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Order) return false
        if (message != other.message) return false
        if (orderId != other.orderId) return false
        if (paymentRedirectUrl != other.paymentRedirectUrl) return false
        if (transactionId != other.transactionId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + orderId.hashCode()
        // A null optional field contributes zero, so hashing works when the URL or id is absent,
        // and two orders that both lack it still hash alike.
        result = 31 * result + (paymentRedirectUrl?.hashCode() ?: 0)
        result = 31 * result + (transactionId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Order(message=$message, orderId=$orderId, paymentRedirectUrl=$paymentRedirectUrl, transactionId=$transactionId)"
    }


}
