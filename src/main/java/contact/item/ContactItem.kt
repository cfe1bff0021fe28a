package contact.item

/**
 * One contact option of an ad's contact list (phone, SMS, chat, email, link, location): its icon,
 * whether it can be used, and for links and locations the target it opens.
 */
abstract class ContactItem(
    val icon: Int,
    private val enabled: Boolean = true,
    val linkTo: String? = null,
) {
    abstract fun getLabel(): String

    open fun isEnabled(): Boolean = enabled
}
