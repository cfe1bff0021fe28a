package order

/**
 * Whether ordering or offering is open on an ad, as the order API's ad info names it: the ad page
 * reads the same states as `OrderState` and as the delivery type (`app.orders2.DeliveryType3`),
 * so they are one enum.
 */
typealias OptionStatus = app.orders2.DeliveryType3
