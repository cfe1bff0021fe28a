package orderrequest

/** Asks for one item of the selling list again; [status] is sent with it as the list's status flag. */
data class UpdateItemStatusRequest(
    val orderId: Long,
    val status: Boolean,
)
