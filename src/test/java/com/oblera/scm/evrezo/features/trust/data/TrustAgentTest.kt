package com.oblera.scm.evrezo.features.trust.data

import com.oblera.scm.evrezo.api.TrustApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.stubRetrofit

/** The seller's reputation on the ad page comes from the trust service (the backend stand-in). */
@RunWith(RobolectricTestRunner::class)
class TrustAgentTest {

    private val agent = TrustAgent(
        TrustDataSource(
            stubRetrofit().create(TrustApi::class.java)
        )
    )

    @Test
    fun sellerReputationIsWorkedOutFromTheStoredFeedback() {
        val state = agent.getTrustUserProfile(7).blockingGet() as SuccessfulTrustProfileState
        val feedback = state.model.reputation!!.feedback!!

        assertEquals(2, feedback.receivedCount)
        assertEquals(4.5, feedback.overallScore!!, 0.001)
    }

    @Test
    fun aRefusedProfileBecomesTheFailedState() {
        assertSame(FailedTrustProfileState, agent.getTrustUserProfile(-1).blockingGet())
    }
}
