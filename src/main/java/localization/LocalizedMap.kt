package localization

/** A keyed map of texts, in the order they were read, as `model.field.FieldConfigCreator` (kind 1) reads it. */
data class LocalizedMap(val key: String, val values: LinkedHashMap<String, String>)
