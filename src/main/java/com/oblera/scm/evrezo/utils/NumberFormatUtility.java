package com.oblera.scm.evrezo.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import app.interop.MiscHelpers;

/**
 * Prices as the older screens print them.
 */
public final class NumberFormatUtility {

    private NumberFormatUtility() {
    }

    /** The price with the given separator between the thousands, e.g. 1234567 and ' ' give "1 234 567". */
    public static String thousandSeparator(long number, char separator) {
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
        symbols.setGroupingSeparator(separator);
        return new DecimalFormat("###,###", symbols).format(number);
    }

    /** Below a million the price and the currency; from a million on, the millions and their unit. */
    public static String getShortMillionsPriceText(double price, String currency, String millionsCurrency) {
        return MiscHelpers.formatCount(price, currency, millionsCurrency);
    }
}
