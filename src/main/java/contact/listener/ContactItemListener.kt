package contact.listener

import contact.item.ContactItem

/** Told when the user picks one of an ad's contact options in the contact list (the first commit lacks it). */
interface ContactItemListener {
    fun onContactItemClick(item: ContactItem)
}
