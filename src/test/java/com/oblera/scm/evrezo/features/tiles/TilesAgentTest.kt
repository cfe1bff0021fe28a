package com.oblera.scm.evrezo.features.tiles

import com.oblera.scm.evrezo.api.ApiUnique
import com.oblera.scm.evrezo.features.tiles.data.SuccessfulTilesState
import com.oblera.scm.evrezo.features.tiles.data.TilesAgent
import com.oblera.scm.evrezo.features.tiles.data.TilesDataSource
import com.oblera.scm.evrezo.features.tiles.data.TilesViewModelFactory
import com.oblera.scm.evrezo.features.tiles.data.models.PermanentTileType
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.backend.BackendStub
import stubs.backend.stubRetrofit

/** The home page's tiles: the stand-in's tiles fill the slots that have no permanent tile. */
class TilesAgentTest {

    @Test
    fun tilesFromTheBackendFillTheFreeSlots() {
        val backend = BackendStub.start().baseUrl().toHttpUrl()
        // ApiUnique names its hosts in full; as in a run, every host is pointed at the stand-in.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url.newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build()
        val api = stubRetrofit(client, baseUrl = backend.toString()).create(ApiUnique::class.java)

        val state = TilesAgent(TilesDataSource(api)).getTiles().blockingGet()

        val tiles = TilesViewModelFactory().createViewModelFromResponseModel((state as SuccessfulTilesState).items)
        assertEquals(6, tiles.size)
        assertEquals(PermanentTileType.AD_INSERTION, tiles[0].permanentTileType)
        assertTrue(tiles[0].isDefault)
        // Only the mobile tiles are sent; the first server slot lies under the permanent ad insertion tile.
        assertEquals(listOf(null, "Camping", null), tiles.take(3).map { it.currentItem?.title })
        assertFalse(tiles[1].isDefault)
    }
}
