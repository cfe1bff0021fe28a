package app.billing

/**
 * The phone dropdown's "-1" option: the buyer types another number instead of a listed one
 * (app.delivery3.FieldChangeHandler kind 2 sends it; the first commit lacks it).
 */
internal object CustomPhoneSelected : BillingAddressAction()
