/*
 * Builds PhoneValidationAgent as the app's graph does, from PhoneValidationModule's retrofit with
 * a Gson that maps field names to lower case with underscores, after pointing evrezo.backend.url
 * at BackendStub. The test asks for a code and reads the code the stub made from its store. It
 * then checks that a different code is refused with the verify_failed text and the real code is
 * accepted, and that a malformed number is refused.
 */
package com.oblera.scm.evrezo.features.phonevalidation

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.features.phonevalidation.agent.PhoneValidationAgent
import com.oblera.scm.evrezo.features.phonevalidation.data.PhoneValidationDataSource
import com.oblera.scm.evrezo.features.phonevalidation.di.PhoneValidationModule
import com.oblera.scm.evrezo.utils.ErrorFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub
import okhttp3.OkHttpClient
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** The phone check of registration: a code the backend makes is sent and then verified. */
@RunWith(RobolectricTestRunner::class)
class PhoneValidationAgentTest {
    private val backend = BackendStub.start()
    private val agent = run {
        // Set before the module builds its retrofit, inside the same initializer.
        System.setProperty("evrezo.backend.url", backend.baseUrl())
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        // As the application graph provides it (PhoneValidationModule's retrofit on the settings' base URL).
        val module = PhoneValidationModule()
        // The module's own provideRetrofit is used, so the base URL and service come from the
        // app's wiring.
        val retrofit = module.provideRetrofit(OkHttpClient(), GsonConverterFactory.create(gson), RxJava2CallAdapterFactory.create())
        PhoneValidationAgent(PhoneValidationDataSource(module.providePhoneValidationService(retrofit)),
            ErrorFactory(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun sentCodeValidatesThePhoneAndAWrongOneIsRefused() {
        val phone = "+36301112233"
        assertTrue(agent.requestCode(phone).blockingGet().success)
        // The code comes from the stub's phone_codes store, since the text message is never read.
        val code = backend.store.byField("phone_codes", "phone", phone).get("code").asString
        // Picks 000000, or 111111 if the real code is 000000, so the wrong code always differs
        // from the real one.
        val wrong = agent.validateCode(phone, if (code == "000000") "111111" else "000000").blockingGet()
        // A refusal carries success false and the app's verify_failed string.
        assertEquals(PhoneResponse(false, RuntimeEnvironment.getApplication().getString(R.string.verify_failed)), wrong)
        assertTrue(agent.validateCode(phone, code).blockingGet().success)
        // A value that is not a phone number fails at the request step, before any code exists.
        assertFalse(agent.requestCode("not a phone").blockingGet().success)
    }
}
