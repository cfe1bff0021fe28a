/*
 * Sends a DAC7 declaration through DeclareUserFunction over NetworkDac7GatewayImpl, then reads it
 * back through the gateway's own query. A second test checks that a refused tax number comes back
 * as a Dac7ValidationError on the tax-number field. The gateway maps Dac7UserData to the network
 * request and the response back again. Error bodies are decoded by an ErrorBodyConverter on the
 * same Retrofit under the stub's dac7/ path.
 */
package com.oblera.scm.evrezo.network.dac7.gateway

import app.dac7.Dac7UserData
import app.dac7.DeclarationType
import app.dac7.FormField
import app.dac7.TaxRegion
import app.dac72.DeclareUserFunction
import app.forms.ErrorBodyConverter
import app.network.SafeSuspendCall
import app.validation.Dac7ValidationError
import app.validation.ValidUser
import com.oblera.scm.evrezo.network.api.ApiDac7
import com.oblera.scm.evrezo.network.dac7.model.mapper.Dac7UserDataToNetworkDac7RequestMapper
import com.oblera.scm.evrezo.network.dac7.model.mapper.NetworkDac7RequestResponseToDac7UserDataMapper
import dac7.request.Dac7UserDeclarationRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.backend.BackendStub
import stubs.backend.stubRetrofit

/** The tax declaration: the DAC7 form's data sent through its use case and gateway to the backend stand-in. */
class NetworkDac7GatewayImplTest {
    /**
     * Kept in a field so the first test can delete the declaration it stored.
     */
    private val backend = BackendStub.start()
    private val retrofit = stubRetrofit(baseUrl = backend.baseUrl() + "dac7/")
    private val gateway = NetworkDac7GatewayImpl(
        retrofit.create(ApiDac7::class.java),
        Dac7UserDataToNetworkDac7RequestMapper(),
        NetworkDac7RequestResponseToDac7UserDataMapper(),
        ErrorBodyConverter(retrofit),
    )

    // As DeclarationFormClickListener builds it: a private seller with a Hungarian tax number.
    private fun request(email: String, taxNumber: String) = Dac7UserDeclarationRequest(
        Dac7UserData(DeclarationType.PRIVATE, "Anna", "Kovacs", "1111", "Budapest", "Fo utca 1", "1990.04.15.",
            taxNumber, TaxRegion.HU, null, null),
        email, false,
    )

    /**
     * The use case is cast to SafeSuspendCall with Any? on both sides so execute takes the request
     * and returns a value each test casts to the result it expects; the cast is unchecked, hence
     * the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    private val declare = DeclareUserFunction(gateway) as SafeSuspendCall<Any?, Any?>

    @Test
    fun declarationIsSubmittedAndReadBackAsDeclared() = runBlocking {
        try {
            // The submitted user comes back with the tax number unchanged.
            val submitted = declare.execute(request("anna@example.com", "8456712345")) as ValidUser
            assertEquals("8456712345", submitted.user.taxNumber)
            // The declaration is read back by the email it was stored under.
            val read = gateway.getDeclarationForUser("anna@example.com") as ValidUser
            assertEquals(DeclarationType.PRIVATE, read.user.userType)
            assertEquals("1990.04.15.", read.user.birthDate)
            assertEquals(TaxRegion.HU, read.user.taxRegionCode)
        } finally {
            // finally removes every stored declaration with this email even when an assertion
            // fails, so later runs sharing the stub do not find it; remove takes a collection name
            // and a predicate on each JSON record.
            backend.store.remove("declarations") { it.get("email").asString == "anna@example.com" }
        }
    }

    @Test
    fun invalidTaxNumberIsRefusedOnItsField() = runBlocking {
        // The two tax numbers differ only in their last digit; the server refuses this one, and
        // the call returns the refusal rather than throwing.
        val refused = declare.execute(request("bela@example.com", "8456712340")) as Dac7ValidationError
        // Exactly one error is expected, on TAX_NUMBER; a different email keeps the first test's
        // record untouched.
        assertEquals(listOf(FormField.TAX_NUMBER), refused.errorList.map { it.inputField })
        assertEquals("Invalid tax number.", refused.errorList[0].message)
    }
}
