package app.fieldconfig

/**
 * What the field configs are loaded for; [value] is the config API's operation_type.
 */
enum class OperationType(val value: String) {
    LIST("list"),
    NEW_AD("new_ad"),
}
