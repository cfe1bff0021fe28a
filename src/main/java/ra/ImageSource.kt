package ra

/**
 * The messaging library's image placeholder, written from its callers
 * (`ConversationItemView`, the inbox's list adapter, both given it by the locator `i3_2.d()`): the
 * drawable shown while an image loads, when it fails, or when there is none.
 */
fun interface ImageSource {
    fun resourceId(): Int
}
