package offers

/**
 * Missing from the first commit: R8's merged holder that the decompiled code names OffersDao
 * (`offers.`, `dao.`, `app.offers.`) and `app.account.AddressActionListener`. Kind 27 is the
 * account page's address row listener: [host] is the AccountFragment that
 * AddressItemClickListener opens the editor or the delete question on.
 */
class OffersDao(@JvmField val kind: Int, @JvmField val host: Any?)
