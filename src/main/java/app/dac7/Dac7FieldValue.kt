/*
 * Pairs a tax region with a display message.
 */
package app.dac7

data class Dac7FieldValue(
    val field: TaxRegion,
    val message: String
) {

    /**
     * Prints only the message.
     */
    override fun toString(): String = message
}
