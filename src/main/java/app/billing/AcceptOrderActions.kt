package app.billing

// Actions of the order accept form that its view model passes on as effects or handles itself.
object ReloadBillingAddress : BillingAddressAction()
object ReloadPickup : BillingAddressAction()
object SaveBankAccount : BillingAddressAction()
object ResetPickupFields : BillingAddressAction()
object ResetPersonalData : BillingAddressAction()
object ResetBankAccount : BillingAddressAction()
object ClearPickupErrors : BillingAddressAction()
object ReloadPersonalData : BillingAddressAction()
object ResetDeliveryPrices : BillingAddressAction()

// The checkout summary's links to its blocks (the order screen's NavigationAction 0, 1, 3 and 5).
object OpenCart : BillingAddressAction()
object OpenPickup : BillingAddressAction()
object OpenPayment : BillingAddressAction()
object OpenInvoice : BillingAddressAction()

// Further checkout actions that complaint2.ActionLambda sends as singletons (kinds 12/13, 20, 22, 23, 24);
// nothing in the tree names what they ask for beyond that.
object FullScreenGalleryPresenter : BillingAddressAction()
object ListingFragment : BillingAddressAction()
object Card2 : BillingAddressAction()
object ConsumerWrapper : BillingAddressAction()
object ErrorResponseConverter : BillingAddressAction()
