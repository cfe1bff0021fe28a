package com.oblera.scm.evrezo.network.insertad.model.mapper

import com.oblera.iberica.evrezo.R
import app.resources.StringResolver
class DraftAdParametersToNetworkDraftAdParameters(resources: StringResolver) {

    private val numberFieldKeys = listOf(
        resources.resolve(R.string.form_category_key),
        resources.resolve(R.string.form_price_key),
        resources.resolve(R.string.form_zipcode_key),
        resources.resolve(R.string.form_pickup_zipcode_key),
        resources.resolve(R.string.form_invoice_zipcode_key),
        resources.resolve(R.string.form_item_width_key),
        resources.resolve(R.string.form_item_height_key),
        resources.resolve(R.string.form_item_length_key),
        resources.resolve(R.string.form_item_weight_key)
    )

    /**
     * Whole numbers under these keys are sent as integers; a value that is none, such as "12.5" or
     * an empty string, stays a string. Other values are passed through unchanged.
     */
    fun map(parameters: Map<String, String>): Map<String, Any> = parameters.mapValues { entry ->
        // parameters with number type values are sent as integers
        if (entry.key in numberFieldKeys) entry.value.toIntOrNull() ?: entry.value else entry.value
    }
}
