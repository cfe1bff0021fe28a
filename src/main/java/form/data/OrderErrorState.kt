/*
 * Carries an order error's title and message alongside a type value.
 */
package form.data

data class OrderErrorState(
    val type: SearchViewModel,
    val title: String,
    val message: String
)
