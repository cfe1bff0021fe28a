package form.data

/**
 * The blocks of the progressive order form, in the order they are filled in.
 */
enum class BlockType {
    PERSONAL_DATA,
    DELIVERY_METHOD,
    BILLING_PAYMENT,
    BANK_ACCOUNT_NUMBER,
}
