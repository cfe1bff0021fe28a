package app.pricefilter

import java.text.NumberFormat
import java.util.Locale

/**
 * The price filter's number format: prices are written with the
 * Hungarian grouping, as the app's other formats use the Hungarian locale.
 */
object PriceFormats {
    @JvmField
    val locale: Locale = Locale("hu")

    @JvmField
    val formatter: Lazy<NumberFormat> = lazy { NumberFormat.getInstance(locale) }
}
