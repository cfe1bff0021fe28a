/*
 * Builds NetworkAuthGatewayImpl on a Retrofit under the stub's v2/ path, with an error mapper, an
 * account mapper, an ErrorBodyConverter and ApiEndpoints. It checks both outcomes of an email
 * login. A correct password yields a SuccessResponse with a token; a wrong one yields an
 * ErrorResponse carrying the server's message. The converter gets the same Retrofit the services
 * are created from.
 */
package com.oblera.scm.evrezo.network.auth.gateway

import account2.ErrorResponse
import account2.SuccessResponse
import app.config2.ApiEndpoints
import app.error.ErrorMapper
import app.forms.ErrorBodyConverter
import com.oblera.scm.evrezo.network.account.model.mapper.NetworkAccountToAccountMapper
import com.oblera.scm.evrezo.network.account.model.mapper.NetworkAddressToAddressMapper
import com.oblera.scm.evrezo.network.api.ApiV2
import com.oblera.scm.evrezo.network.api.EvrezoAPIService
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkImageSizeVariationToImageSizeVariationMapper
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkImageToImageMapper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.backend.BackendStub
import stubs.backend.stubRetrofit

/** The G3 sign-in gateway against the backend stand-in's account API. */
class NetworkAuthGatewayImplTest {
    /**
     * Both EvrezoAPIService and ApiV2 are created from this one Retrofit, so both resolve against
     * the v2/ path.
     */
    private val retrofit = stubRetrofit(baseUrl = BackendStub.start().baseUrl() + "v2/")
    private val gateway = NetworkAuthGatewayImpl(
        retrofit.create(EvrezoAPIService::class.java),
        retrofit.create(ApiV2::class.java),
        ErrorMapper(),
        NetworkAccountToAccountMapper(
            NetworkAddressToAddressMapper(),
            NetworkImageToImageMapper(NetworkImageSizeVariationToImageSizeVariationMapper())
        ),
        ErrorBodyConverter(retrofit),
        ApiEndpoints(),
    )

    @Test
    fun emailLoginGivesTheTokenOrTheServersRefusal() = runBlocking {
        // loginWithEmail is a suspend call; the runBlocking body of the test makes it callable
        // here.
        val ok = gateway.loginWithEmail("anna@example.com", "secret-1")
        // Only non-emptiness is checked; the token's value is whatever the server issues.
        assertTrue((ok as SuccessResponse).accountToken.isNotEmpty())

        val refused = gateway.loginWithEmail("anna@example.com", "wrong")
        // The refusal is not thrown: it comes back as an ErrorResponse whose message is the
        // server's text for the wrong credentials.
        assertEquals("Wrong email address or password.", (refused as ErrorResponse).message)
    }
}
