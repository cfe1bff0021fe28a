package adtype

import app.ads3.AdItem2
import app.ads3.Unspecified

/** The ad type the API gives as a code ("s", ...) and its label. */
fun toAdType(value: String?, label: String): AdItem2 =
    if (value.isNullOrEmpty()) Unspecified.EMPTY else Unspecified(value, label)
