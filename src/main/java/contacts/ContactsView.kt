package contacts

/**
 * The insert form's contact section as its presenter drives it: the
 * account's name goes into the name field, the regular phone field is bound, and the reply warning
 * shows for the categories that need it.
 */
interface ContactsView {
    fun bindRegularPhone()

    fun setAdReplyWarningVisibility(isVisible: Boolean)

    fun setUserName(name: String)
}
