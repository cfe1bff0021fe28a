/*
 * Converts a network property into a listing Property and reports, through the error logger, any
 * property that arrives without a value.
 */
package com.oblera.scm.evrezo.network.common.model.mapper

import com.oblera.scm.evrezo.network.common.model.NetworkProperty
import app.forms.ErrorLogger
import listing.model.Property

class NetworkPropertyToPropertyMapper(
    private val jfgLogs: ErrorLogger,
) {
    /**
     * A null label becomes an empty string. A null value logs an exception naming listId and label
     * and returns null, so callers must filter the result.
     */
    fun map(networkModel: NetworkProperty, listId: Long? = null): Property? =
        networkModel.value?.let { value ->
            Property(value = value, label = networkModel.label.orEmpty())
        } ?: run {
            val e = Exception("value is null, listId: $listId, label: ${networkModel.label}")
            jfgLogs.log(e)
            null
        }
}
