package app.account.request

/** What adding an address gave: [SubscribeNewsletter] when it was kept, else [AddAddressRequestFailure]. */
abstract class AddressRequest

/** The failure of adding an address, as the address screen reads it. */
typealias AddAddressRequest = AddAddressRequestFailure

/** What a newsletter change gave: [UnsubscribeNewsletter] when it was kept, else [NewsletterFailure]. */
abstract class NewsletterCommandBase

data class NewsletterFailure(val message: String?) : NewsletterCommandBase()
