package com.oblera.scm.evrezo.network.insertad.model.mapper

import ads.InsertAdRequest
import config.EnvironmentConfig

class InsertAdParametersToNetworkInsertAdParametersMapper(
    private val environmentConfig: EnvironmentConfig
) {

    // Adds site version, account token, email and company flag to the request parameters.
    fun map(request: InsertAdRequest, accountToken: String): Map<String, String> {
        val defaultParameters = mutableMapOf<String, String>().apply {
            // Request parameters are copied first, so the four fixed entries below overwrite any
            // request parameter with the same key.
            putAll(request.parameters)
            put(SITE_VERSION, "android")
            put(ACCOUNT_TOKEN, accountToken)
            put(EMAIL, request.email)
            // The company flag is sent as the string "1" or "0".
            put(COMPANY_AD, if (request.isCompany) "1" else "0")
        }
        // returns a copy of the collected parameters
        return defaultParameters.toMap()
    }

    companion object {
        const val SITE_VERSION = "site_version"
        const val ACCOUNT_TOKEN = "account_token"
        const val EMAIL = "email"
        const val COMPANY_AD = "company_ad"
    }
}
