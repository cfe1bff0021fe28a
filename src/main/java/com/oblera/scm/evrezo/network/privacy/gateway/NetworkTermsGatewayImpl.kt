/*
 * Adapts the API service to TermsApi: both calls throw the ErrorMapper's mapped error when the
 * response is not successful. getTerms then converts the network body into domain Terms and Links.
 */
package com.oblera.scm.evrezo.network.privacy.gateway

import app.error.ErrorMapper
import com.oblera.scm.evrezo.network.api.EvrezoAPIService
import data.api.terms.TermsApi
import legal.Link
import legal.Terms

class NetworkTermsGatewayImpl(private val api: EvrezoAPIService, private val networkUtil: ErrorMapper) : TermsApi {

    override suspend fun acceptTerms(accountId: String) {
        val response = api.acceptTerms(accountId)

        if (!response.isSuccessful)
            throw networkUtil.mapError(response)
    }

    override suspend fun getTerms(accountId: String): Terms {
        val response = api.getTerms(accountId)

        if (!response.isSuccessful)
            throw networkUtil.mapError(response)

        // A successful response is expected to carry a body
        return response.body()?.let {
            // A null body fails with NullPointerException at the trailing !!, and the links are
            // copied into a new ArrayList.
            Terms(
                termsText = it.termsText,
                links = ArrayList(it.links.map { link -> Link(link.tag, link.url, link.name) }),
                hasAcceptedTerms = it.termsAccepted
            )
        }!!
    }
}
