/*
 * Drives DraftAdAgent against the backend that BackendStub.start() runs, over real HTTP, checking
 * a draft's full path (create, list, update, delete) and the failure states that refused calls
 * turn into. The agent is built once per test instance from ApiDraftAdModule's providers, after
 * the backend address is put in a system property. The two tests use different list ids, list-1
 * and list-2, so the refused second create depends only on the draft made just before it.
 */
package com.oblera.scm.evrezo.features.draftad

import com.oblera.scm.evrezo.di.ApiDraftAdModule
import com.oblera.scm.evrezo.features.draftad.data.DraftAdAgent
import com.oblera.scm.evrezo.features.draftad.data.DraftAdDataSource
import com.oblera.scm.evrezo.features.draftad.data.FailedCreateDraftAdState
import com.oblera.scm.evrezo.features.draftad.data.FailedDeleteDraftAdState
import com.oblera.scm.evrezo.features.draftad.data.FailedUpdateDraftAdState
import com.oblera.scm.evrezo.features.draftad.data.SuccessfulCreateDraftAdState
import com.oblera.scm.evrezo.features.draftad.data.SuccessfulDeleteDraftAdState
import com.oblera.scm.evrezo.features.draftad.data.SuccessfulGetDraftAdListState
import com.oblera.scm.evrezo.features.draftad.data.SuccessfulUpdateDraftAdState
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendStub

/** The insert form's draft is kept by the draft-ad service (the backend stand-in), one per account list. */
class DraftAdAgentTest {

    private val agent: DraftAdAgent = run {
        // Set before ApiDraftAdModule and its Retrofit are built, so the property is in place for
        // anything that reads it while they are created.
        System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        val module = ApiDraftAdModule()
        // Gson conversion and the RxJava2 call adapter let the agent's calls return Rx types that
        // the tests block on with blockingGet.
        val retrofit = module.provideRetrofit(OkHttpClient(), GsonConverterFactory.create(), RxJava2CallAdapterFactory.create())
        // The error converter comes from the same Retrofit, so refused answers are read into the
        // failure states' code and httpCode.
        DraftAdAgent(DraftAdDataSource(module.provideApiDraftAd(retrofit)), module.provideErrorResponseConverter(retrofit))
    }

    @Test
    fun aDraftIsSavedListedUpdatedAndDeleted() {
        // An unexpected state makes the cast throw, which fails the test; the new draft's id
        // drives every later call.
        val created = agent.createDraftAd("list-1", mapOf("subject" to "Bicycle", "price" to "15000")).blockingGet() as SuccessfulCreateDraftAdState
        val id = created.draftAd.id

        val listed = agent.getDraftAdList("list-1").blockingGet() as SuccessfulGetDraftAdListState
        assertEquals(listOf(id), listed.draftAds.map { it.id })
        assertEquals("Bicycle", listed.draftAds[0].ad["subject"])

        // An update names both the draft id and its list id.
        val updated = agent.updateDraftAd(id, "list-1", mapOf("subject" to "Red bicycle")).blockingGet() as SuccessfulUpdateDraftAdState
        assertEquals("Red bicycle", updated.draftAd.ad["subject"])

        // The success state is a single object, so identity is checked.
        assertSame(SuccessfulDeleteDraftAdState, agent.deleteDraftAd(id).blockingGet())
        assertTrue((agent.getDraftAdList("list-1").blockingGet() as SuccessfulGetDraftAdListState).draftAds.isEmpty())
    }

    @Test
    fun refusalsCarryTheServiceErrorModel() {
        val first = agent.createDraftAd("list-2", mapOf("subject" to "Lamp")).blockingGet() as SuccessfulCreateDraftAdState
        // A second draft for the same list is refused with the standing draft's id (the manager then updates it).
        val second = agent.createDraftAd("list-2", mapOf("subject" to "Table")).blockingGet() as FailedCreateDraftAdState
        // Pairs check both values in one assertion: a 400, and the id of the draft already
        // standing for the list.
        assertEquals(400 to first.draftAd.id, second.httpCode to second.id)
        // The refused state keeps the fields that were sent.
        assertEquals(mapOf("subject" to "Table"), second.draftAdFields)

        val update = agent.updateDraftAd("no-such-draft", "list-2", mapOf("subject" to "x")).blockingGet() as FailedUpdateDraftAdState
        assertEquals("DRAFT_NOT_FOUND" to 404, update.code to update.httpCode)
        // Only the HTTP code is checked for a failed delete.
        assertEquals(404, (agent.deleteDraftAd("no-such-draft").blockingGet() as FailedDeleteDraftAdState).httpCode)
    }
}
