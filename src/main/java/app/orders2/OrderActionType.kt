package app.orders2

/**
 * An action the orders API offers on an order; [value] is its name in the API, and an unknown one
 * reads as [UNKNOWN]. The my-orders view model dispatches on the ordinal: the seller's rejection
 * stands fourth and the buyer's confirmation eleventh, as it reads them, and the buyer's complaint (the API's
 * `buyer_complain`, whose button and form the view model and the order card open at ordinal 17) seventeenth;
 * what stands sixteenth is not known. The offer card's buttons stand second (approve), third (reject) and
 * twelfth (withdraw), named as the view model sends them to the offer API.
 */
enum class OrderActionType(val value: String) {
    SELLER_ACCEPT("seller_accept"),
    ORDER_COMPLETE("order_complete"),
    ACCEPT_ORDER("approve"),
    REJECT_OFFER("reject"),
    SELLER_REJECT("seller_reject"),
    DECLINE_RETURN("decline_return"),
    PAY_RETURN("pay_return"),
    PAY_RETURN_SHIPPING("pay_return_shipping"),
    RETURN_ORDER("return_order"),
    RETURN_PAYMENT("return_payment"),
    RETURN_COMPLAINT("return_complaint"),
    BUYER_CONFIRM_OK("buyer_confirm_ok"),
    WITHDRAW_OFFER("withdraw"),
    SELLER_ACCEPT_COMPLAINT_WITH_RETURN("seller_accept_complaint_with_return"),
    ESCALATE_TO_CS("escalate_to_cs"),
    UNKNOWN(""),
    UNNAMED_16("unnamed_16"),
    BUYER_COMPLAIN("buyer_complain"),
    ACCEPT_RETURN("accept_return"),
    SHIPPING_CANCEL("shipping_cancel");

    companion object {
        fun fromValue(value: String?): OrderActionType = entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}
