/*
 * Wraps a SearchAdProvider as an Identifiable list entry.
 */
package app.ads3

import app.ads4.SearchAdProvider
import java.util.UUID

/**
 * A default random UUID keeps banners sharing one provider distinct under data class equality.
 */
data class Banner2(
    override val id: String = UUID.randomUUID().toString(),
    val adUnitDataProvider: SearchAdProvider
) : Identifiable {

    override fun toString(): String =
        "Banner(id=$id, adUnitDataProvider=$adUnitDataProvider)"
}
