package form.field

/**
 * The price field of the ad form as its [PriceFieldController] drives it: the shown value, the
 * cursor after reformatting, and whether it takes input.
 */
interface PriceFieldView {
    fun setCursorPosition(position: Int)

    fun setValue(value: String?)

    fun setViewEnabled(enabled: Boolean)
}
