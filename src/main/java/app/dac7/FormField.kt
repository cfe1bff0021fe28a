package app.dac7

/**
 * A field of the DAC7 declaration form; [value] is its name in the DAC7 API's errors.
 */
enum class FormField(val value: String) {
    FIRST_NAME("first_name"),
    LAST_NAME("last_name"),
    ZIP_CODE("zip_code"),
    CITY("city"),
    ADDRESS("address"),
    BIRTH_DATE("birth_date"),
    PLACE_OF_BIRTH("birth_place"),
    TAX_NUMBER("tax_number"),
    TAX_REGION("tax_number_eu_state"),
    HEA_NUMBER("hea_number"),
}
