package app.links

/**
 * The result of a delivery or complaint call: [DeliveryOptionsSuccess] with its data, or
 * [DeliveryOptionsFailure] with the error.
 */
sealed interface Linkable<out T>

/** The call answered; the callers read [data] also as [value]. */
data class DeliveryOptionsSuccess<out T>(val data: T) : Linkable<T> {
    val value: T get() = data
}

/** The call failed with [error]. */
data class DeliveryOptionsFailure(val error: UrlHolder) : Linkable<Nothing>
