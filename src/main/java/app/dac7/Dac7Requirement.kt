package app.dac7

/**
 * Whether the seller must declare under DAC7 before accepting a delivery; [value] is the
 * declaration check's answer, and an answer of no other value is [UNKNOWN].
 */
enum class Dac7Requirement(val value: String?) {
    // Inferred from its callers: the check's answers "required" and "not_required".
    REQUIRED("required"),
    NOT_REQUIRED("not_required"),
    UNKNOWN(null),
}
