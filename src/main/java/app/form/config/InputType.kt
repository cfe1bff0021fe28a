package app.form.config

/**
 * The keyboard of a text field; [valueOfTextInput] is the config API's extended type.
 */
enum class InputType(val valueOfTextInput: String) {
    TEXT("text"),
    NUMBER("number"),
}
