/*
 * Splits a fetched draft's ad values into a fixed set of core form fields and everything else,
 * then wraps both in an editable ad with the draft id.
 */
package com.oblera.scm.evrezo.network.insertad.model.mapper

import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.network.insertad.model.NetworkDraftAd
import ads.draft.DraftAd
import ad.edit.EditableAd
import app.resources.StringResolver
// Used to map a [NetworkDraftAd] into [DraftAd] that distinguishes between dynamic attributes and non-dynamic ones
class NetworkDraftAdToDraftAdMapper(resources: StringResolver) {

    private val nonDynamicKeys = setOf(
        resources.resolve(R.string.form_subject_key),
        resources.resolve(R.string.form_category_key),
        resources.resolve(R.string.form_ad_type_key),
        resources.resolve(R.string.form_body_key),
        resources.resolve(R.string.form_price_key),
        resources.resolve(R.string.form_name_key),
        resources.resolve(R.string.form_phone_key),
        resources.resolve(R.string.form_phone_hidden_key)
    )

    fun map(networkDraftAd: NetworkDraftAd): DraftAd {
        // Null values are dropped, and the cast then requires every remaining value to be a String
        // or throws ClassCastException.
        val adParameters = networkDraftAd.ad
            .filterValues { it != null }
            .mapValues { it.value as String }
        val dynamicAttributes = adParameters.filterKeys { it !in nonDynamicKeys }.toMutableMap()
        // Core fields are found by removing the dynamic keys, so each key lands in exactly one
        // map, and both LinkedHashMaps keep the source order.
        val editableAd = EditableAd(
            LinkedHashMap(adParameters - dynamicAttributes.keys),
            LinkedHashMap(dynamicAttributes)
        )
        return DraftAd(
            id = networkDraftAd.id,
            editableAd = editableAd
        )
    }
}
