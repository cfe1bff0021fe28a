/*
 * Builds LockersAgent on ApiUnique at the backend's root URL. It checks the lockers from
 * getFoxPostLockers with their formatted address and opening hours. It also checks that
 * getGlsPackagePoints succeeds with one entry but fails once the store has none.
 */
package com.oblera.scm.evrezo.d2d.lockers

import com.oblera.scm.evrezo.api.ApiUnique
import com.oblera.scm.evrezo.d2d.lockers.data.FailedGlsPackagePointsState
import com.oblera.scm.evrezo.d2d.lockers.data.LockersAgent
import com.oblera.scm.evrezo.d2d.lockers.data.LockersDataSource
import com.oblera.scm.evrezo.d2d.lockers.data.SuccessfulFoxPostLockersState
import com.oblera.scm.evrezo.d2d.lockers.data.SuccessfulGlsPackagePointsState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.backend.BackendStub
import stubs.backend.stubRetrofit

/** The sender's locker list: LockersAgent as DaggerLockersComponent builds it, against the backend stand-in. */
class LockersAgentTest {

    private val backend = BackendStub.start()

    private val agent = LockersAgent(LockersDataSource(
        stubRetrofit(baseUrl = backend.baseUrl()).create(ApiUnique::class.java)
    ))

    @Test
    fun foxPostLockersComeWithTheProvidersBrokenHyphensMended() {
        val lockers = (agent.getFoxPostLockers().blockingGet() as SuccessfulFoxPostLockersState).lockers
        assertEquals(listOf("hu1001", "hu1002"), lockers.map { it.shopId })
        // The full address joins zip code, city and street with commas.
        assertEquals("1062, Budapest, Váci út 1-3.", lockers[0].getFullAddress())
        assertEquals("08:00-20:00", lockers[0].opening!![0].open)
        assertEquals(null, lockers[1].information)
    }

    @Test
    fun anEmptyPackagePointListFails() {
        val gls = agent.getGlsPackagePoints().blockingGet() as SuccessfulGlsPackagePointsState
        assertEquals("GLS Pont Debrecen", gls.packagePoints.single().name)

        // The gls entries are kept before removal so finally can add them back for other tests.
        val removed = backend.store.find("lockers") { it.get("provider").asString == "gls" }
        backend.store.remove("lockers") { it.get("provider").asString == "gls" }
        try {
            // FailedGlsPackagePointsState is a single object, so an identity comparison is enough.
            assertTrue(agent.getGlsPackagePoints().blockingGet() === FailedGlsPackagePointsState)
        } finally {
            removed.forEach { backend.store.collection("lockers").add(it) }
        }
    }
}
