package app.ads3

/** A row of the account's ad list that is not an ad itself, such as the checkout notice ([CheckoutInfo]). */
abstract class AdBase
