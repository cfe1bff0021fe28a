package device

/**
 * The device's resources as the delivery checkout view model (`app.checkout.pickup.CheckoutViewModel`)
 * takes them (the first commit lacks the class); the view model only keeps it.
 */
class DeviceResources
