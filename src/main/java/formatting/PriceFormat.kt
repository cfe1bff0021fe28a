package formatting

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * A price in whole forints with a space between the thousands ("1 234 567"), as the d2d screens
 * print amounts before the currency.
 */
fun Long.formatPrice(): String {
    val symbols = DecimalFormatSymbols.getInstance()
    symbols.groupingSeparator = ' '
    return DecimalFormat("###,###", symbols).format(this)
}
