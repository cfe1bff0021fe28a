package checkout

/**
 * The checkout data the payment screen loads (R8's
 * androidx.lifecycle.r_2 kind 17 casts the loaded value to it). Nothing reads its members.
 */
class CheckoutData
