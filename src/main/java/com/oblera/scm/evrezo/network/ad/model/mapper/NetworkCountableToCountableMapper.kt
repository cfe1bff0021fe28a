/*
 * Collapses a network countable's category pairs into a Countable map. A null input, a null
 * category, or no complete pairs all give null, so callers never receive an empty Countable. For
 * duplicate keys, toMap keeps the last value.
 */
package com.oblera.scm.evrezo.network.ad.model.mapper

import app.ads3.Countable
import com.oblera.scm.evrezo.network.ad.model.NetworkCountable

class NetworkCountableToCountableMapper {
    // Entries with a null key or value are dropped
    fun map(networkCountable: NetworkCountable?): Countable? = networkCountable
        ?.category
        ?.mapNotNull { (key, value) -> if (key != null && value != null) key to value else null }
        ?.toMap()
        ?.ifEmpty { null }
        ?.let { Countable(it) }
}
