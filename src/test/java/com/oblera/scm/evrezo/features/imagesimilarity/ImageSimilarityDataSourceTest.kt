package com.oblera.scm.evrezo.features.imagesimilarity

import com.google.gson.JsonParser
import com.oblera.scm.evrezo.api.ApiV2
import com.oblera.scm.evrezo.features.imagesimilarity.listing.data.ImageSimilarityDataSource
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.backend.BackendStub
import stubs.backend.stubRetrofit

/** Search by image: the data source asks the backend stand-in, which ranks the ads by their images. */
class ImageSimilarityDataSourceTest {

    private val backend = BackendStub.start()

    // Built as ApiV2Module builds it, with the stand-in's address as the base URL.
    private val dataSource = ImageSimilarityDataSource(
        stubRetrofit(baseUrl = backend.baseUrl() + "v2/").create(ApiV2::class.java)
    )

    @Test
    fun pickedImageFindsTheMostAlikeAdsFirstIncludingOneAddedDuringTheRun() {
        backend.store.insert("ads", JsonParser.parseString(
            """{"list_id": 901, "subject": "Red scooter", "images": [{"id": "m901", "url": "images/red-car.png"}]}"""
        ).asJsonObject)
        val picked = File.createTempFile("picked", ".png")
        picked.writeBytes(javaClass.getResourceAsStream("/stubs/backend/images/red-bike.png")!!.readBytes())

        val response = try {
            dataSource.similarImagesByFile(picked).blockingGet()
        } finally {
            backend.store.remove("ads") { it.get("list_id").asLong == 901L }
        }

        val ads = response.body()!!.ads
        assertTrue(response.body()!!.success)
        // The blue sofa and the green tent are too far from a red picture to be listed.
        assertEquals(listOf(101L, 102L, 901L), ads.map { it.listId })
        assertTrue(ads[0].images!![0].url.toString().startsWith(backend.baseUrl()))
    }

    @Test
    fun adIsNotItsOwnMatchAndUnknownAdFails() {
        val sofa = dataSource.similarImagesByListId("103").blockingGet()
        assertTrue(sofa.body()!!.ads.isEmpty())

        val unknown = dataSource.similarImagesByListId("999").blockingGet()
        assertEquals(404, unknown.code())
        assertTrue(unknown.errorBody()!!.string().contains("Image not found"))
    }
}
