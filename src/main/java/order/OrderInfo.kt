package order

/**
 * What the complaint screen's confirmation dialog shows (app.complaint3.ComplaintInfoDialog): its
 * title and the text under it.
 */
data class OrderInfo(val title: String?, val body: String?)
