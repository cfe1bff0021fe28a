package app.forms.binding

/**
 * A checkbox field of the ad form as its [CheckboxFieldBinder] drives it.
 */
interface CheckboxFieldView {
    fun setIsChecked(isChecked: Boolean)

    fun setIsEnabled(isEnabled: Boolean)

    fun setVisibility(visible: Boolean)
}
