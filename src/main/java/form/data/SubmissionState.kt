package form.data

/**
 * Where the order submission stands, in the order ui.order.OrderStateContent branches on: the form
 * ([None]), a progress indicator ([Loading]), the order list ([Ready]), the payment page being opened
 * ([Processing]), the placed or paid order ([Success]) and the failure ([Error]).
 */
enum class SubmissionState {
    None,
    Loading,
    Ready,
    Processing,
    Success,
    Error,
}
