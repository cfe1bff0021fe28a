package form.validation

/** The validity of a part of the ad form, as its observers pass it on. */
data class FormValidationState(val isValid: Boolean)
