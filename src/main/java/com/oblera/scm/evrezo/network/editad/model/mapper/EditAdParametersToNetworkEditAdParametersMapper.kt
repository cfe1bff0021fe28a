/*
 * Builds the flat string form fields for an ad edit request, starting from the request's own
 * parameters and adding account, contact, company flag, ad and list ids and the free-edit action.
 */
package com.oblera.scm.evrezo.network.editad.model.mapper

import app.ad.model.AdEditRequest
import app.config2.MockServerDetector

class EditAdParametersToNetworkEditAdParametersMapper(private val environmentConfig: MockServerDetector) {

    fun map(request: AdEditRequest, accountToken: String): Map<String, String> {
        val mapField = mutableMapOf<String, String>().apply {
            // The request's parameters go in first, so any of them sharing a key with the fixed
            // fields below are overwritten by those fields.
            putAll(request.parameters)
            put("site_version", "android")
            put("account_token", accountToken)
            put("email", request.email)
            // The company flag is sent as "1" or "0" rather than as a boolean.
            put("company_ad", if (request.companyAd) "1" else "0")
            put(AD_ID, request.adId)
            put(LIST_ID, request.listId)
            put(LIST_ID, request.listId)
            put(ACTION, FREE_EDIT)
        }
        return mapField.toMap()
    }

    companion object {
        const val AD_ID = "ad_id"
        const val FREE_EDIT = "free_edit"
        const val LIST_ID = "list_id"
        const val ACTION = "action"
    }
}
