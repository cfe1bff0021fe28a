package analyticsutils

import com.google.gson.Gson

/**
 * The shipping model and address of a delivery event as JSON of their known values (a null value
 * leaves its key out), as the pending PulseHelper builds them for the same events.
 */
object AnalyticsDataFactory {
    fun createPrice(shippingFee: Int?, shippingPayer: String?, shippingMethod: String?, shippingProvider: String?, shippingRequester: String?): String =
        Gson().toJson(
            mapOf(
                "shippingFee" to shippingFee,
                "shippingPayer" to shippingPayer,
                "shippingMethod" to shippingMethod,
                "shippingProvider" to shippingProvider,
                "shippingRequester" to shippingRequester,
            ).filterValues { it != null },
        )

    fun createAddress(addressRegion: String?, postalCode: String?): String =
        Gson().toJson(mapOf("addressRegion" to addressRegion, "postalCode" to postalCode).filterValues { it != null })
}
