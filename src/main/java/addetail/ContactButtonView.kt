package addetail

/** The ad page's contact block as a contact button: it can be switched on and off (AdDetailContactView). */
interface ContactButtonView {
    fun setContactButtonEnabled(isEnabled: Boolean)
}
