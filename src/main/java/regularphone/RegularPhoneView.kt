package regularphone

/**
 * The insert form's phone field as its presenter drives it: the
 * account's phone is filled in, and the field hides for the categories that ask for another one.
 */
interface RegularPhoneView {
    fun setValue(phone: String)

    fun setViewVisibility(isVisible: Boolean)
}
