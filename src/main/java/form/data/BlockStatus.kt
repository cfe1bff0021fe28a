package form.data

/**
 * A block of the progressive order form: not reached yet, being filled in, or filled and editable.
 */
enum class BlockStatus {
    EMPTY,
    ACTIVE,
    EDITABLE,
}
