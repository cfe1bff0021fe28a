/*
 * Wraps the basket's total as a single Card2 value.
 */
package basket2

data class TotalPrice(
    val card: Card2,
)
