package model.field

/**
 * The extended type of a field config; [value] is the config API's extended_type.
 */
enum class FilterMode(val value: String) {
    NUMBER("number"),
    TEXT("text"),
    MULTIPLE("multiple"),
    TEL("tel"),
    DATE("date"),
    UNKNOWN(""),
}
