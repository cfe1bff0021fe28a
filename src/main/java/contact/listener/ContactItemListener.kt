package contact.listener

import contact.item.ContactItem

/** Told when the user picks one of an ad's contact options in the contact list. */
interface ContactItemListener {
    fun onContactItemClick(item: ContactItem)
}
