package com.oblera.scm.evrezo.features.imagesimilarity

import android.net.Uri
import com.google.gson.JsonParser
import com.oblera.scm.evrezo.api.ApiV2
import com.oblera.scm.evrezo.base.model.AdModel
import com.oblera.scm.evrezo.base.model.BadgeModel
import com.oblera.scm.evrezo.base.model.BadgeRegionModel
import com.oblera.scm.evrezo.features.imagesimilarity.listing.data.FailedSimilarityState
import com.oblera.scm.evrezo.features.imagesimilarity.listing.data.ImageSimilarityAgent
import com.oblera.scm.evrezo.features.imagesimilarity.listing.data.ImageSimilarityDataSource
import com.oblera.scm.evrezo.features.imagesimilarity.listing.data.SuccessfulSimilarityState
import com.oblera.scm.evrezo.model.submodels.Ad
import com.oblera.scm.evrezo.utils.ErrorResponseConverter
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub
import stubs.backend.stubRetrofit

/**
 * Search by image: the agent asks the backend stand-in, which ranks the ads by their images, and
 * the results become the older list's rows.
 */
@RunWith(RobolectricTestRunner::class)
class ImageSimilarityAgentTest {

    private val backend = BackendStub.start()

    // Built as ApiV2Module builds it, with the stand-in's address as the base URL.
    private val retrofit = stubRetrofit(baseUrl = backend.baseUrl() + "v2/")
    private val agent = ImageSimilarityAgent(
        ImageSimilarityDataSource(retrofit.create(ApiV2::class.java)),
        ErrorResponseConverter(retrofit)
    )

    @Test
    fun pickedImageFindsTheMostAlikeAdsFirstIncludingOneAddedDuringTheRun() {
        backend.store.insert("ads", JsonParser.parseString(
            """{"list_id": 901, "subject": "Red scooter", "images": [{"id": "m901", "url": "images/red-car.png"}]}"""
        ).asJsonObject)
        val picked = File.createTempFile("picked", ".png")
        picked.writeBytes(javaClass.getResourceAsStream("/stubs/backend/images/red-bike.png")!!.readBytes())

        // The picture comes as the system picker hands it over, as a file Uri.
        val state = try {
            agent.getSimilarImagesByFile(Uri.fromFile(picked)).blockingGet()
        } finally {
            backend.store.remove("ads") { it.get("list_id").asLong == 901L }
        }

        val ads = (state as SuccessfulSimilarityState).items
        // The blue sofa and the green tent are too far from a red picture to be listed.
        assertEquals(listOf(101L, 102L, 901L), ads.map { it.listId })
        assertEquals(3, state.searchTotal)
        assertTrue(ads[0].images!![0].url.toString().startsWith(backend.baseUrl()))
        val row = ImageSimilarityModelFactory.getAdViewObject(ads[0])!!
        assertEquals("101", row.id)
        assertEquals("Red city bike", (row.model as Ad).subject)
        assertEquals(45000L, (row.model as Ad).price)
    }

    @Test
    fun multiRegionBadgeReachesTheRow() {
        val badge = BadgeModel("multi_region", "Several regions", "regional", listOf(BadgeRegionModel(1, "Budapest")))
        val ad = ImageSimilarityModelFactory.transformV2ModelToV1(AdModel(listId = 101L, badges = listOf(badge)))!!
        assertEquals("Several regions", ad.multiRegion.label)
        assertEquals("Budapest", ad.multiRegion.regions[0].name)
    }

    @Test
    fun adIsNotItsOwnMatchAndUnknownAdFails() {
        val sofa = agent.getSimilarImagesByListId("103").blockingGet() as SuccessfulSimilarityState
        assertTrue(sofa.items.isEmpty())

        val unknown = agent.getSimilarImagesByListId("999").blockingGet()
        assertTrue((unknown as FailedSimilarityState).message!!.contains("Image not found"))
        assertEquals(null, (agent.getSimilarImagesByListId(null).blockingGet() as FailedSimilarityState).message)
    }

    @Test
    fun pickedImageGivenAsAContentUriFailsInsteadOfThrowing() {
        // The gallery hands a picked picture over through a content provider, as a content Uri.
        val picked = Uri.parse("content://com.oblera.iberica.evrezo.provider/gallery/red-bike.png")
        assertTrue(agent.getSimilarImagesByFile(picked).blockingGet() is FailedSimilarityState)
    }
}
