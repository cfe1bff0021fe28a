package form.field

/**
 * A dropdown field of the ad form as its [TextFieldController] holds it (the controller casts it
 * to the field's own view to reach its members).
 */
interface TextFieldView
