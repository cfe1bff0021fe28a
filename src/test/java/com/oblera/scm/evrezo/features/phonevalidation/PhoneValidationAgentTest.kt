package com.oblera.scm.evrezo.features.phonevalidation

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.features.phonevalidation.agent.PhoneValidationAgent
import com.oblera.scm.evrezo.features.phonevalidation.data.PhoneValidationDataSource
import com.oblera.scm.evrezo.features.phonevalidation.data.PhoneValidationService
import com.oblera.scm.evrezo.utils.ErrorFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub
import stubs.backend.stubRetrofit

/** The phone check of registration: a code the backend makes is sent and then verified. */
@RunWith(RobolectricTestRunner::class)
class PhoneValidationAgentTest {
    private val backend = BackendStub.start()
    private val agent = run {
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        val retrofit = stubRetrofit(gson = gson, baseUrl = backend.baseUrl())
        PhoneValidationAgent(PhoneValidationDataSource(retrofit.create(PhoneValidationService::class.java)),
            ErrorFactory(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun sentCodeValidatesThePhoneAndAWrongOneIsRefused() {
        val phone = "+36301112233"
        assertTrue(agent.requestCode(phone).blockingGet().success)
        val code = backend.store.byField("phone_codes", "phone", phone).get("code").asString
        val wrong = agent.validateCode(phone, if (code == "000000") "111111" else "000000").blockingGet()
        assertEquals(PhoneResponse(false, RuntimeEnvironment.getApplication().getString(R.string.verify_failed)), wrong)
        assertTrue(agent.validateCode(phone, code).blockingGet().success)
        assertFalse(agent.requestCode("not a phone").blockingGet().success)
    }
}
