package offers

/**
 * R8's merged holder that the decompiled code names OffersDao
 * (`offers.`, `dao.`, `app.offers.`) and `app.account.AddressActionListener`. Kind 27 is the
 * account page's address row listener: [host] is the AccountFragment that
 * AddressItemClickListener opens the editor or the delete question on. As the ad page's contact
 * options mapper (RenroNorPresenter.contactOptionsMapper), [host] is its string provider.
 */
class OffersDao(@JvmField val kind: Int, @JvmField val host: Any?) {
    val stringProvider: Any? get() = host
}
