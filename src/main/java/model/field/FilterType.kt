package model.field

/**
 * The kind of a field config; [value] is the config API's type.
 */
enum class FilterType(val value: String) {
    TEXTFIELD("textfield"),
    TEXTAREA("textarea"),
    DROPDOWNLIST("dropdownlist"),
    CHECKBOX("checkbox"),
    MULTICHECKBOX("multicheckbox"),
    UNKNOWN(""),
}
