/*
 * Points the backend URL property at BackendStub and fetches the sticker set through EmoticonAgent
 * with a plain OkHttpClient. The returned raw JSON string is then parsed to check the sticker
 * masks in their order and the sticker height.
 */
package com.oblera.scm.evrezo.messages.emoticon

import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub

/** The older discussions' stickers: the sticker set is fetched from the messaging host of the settings. */
@RunWith(RobolectricTestRunner::class)
class EmoticonAgentTest {

    @Test
    fun fetchesTheStickerSet() {
        // The property is set before fetchEmoticons runs, so the request goes to the stub.
        System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        val json = EmoticonAgent(OkHttpClient()).fetchEmoticons().blockingGet()
        // fetchEmoticons yields the body as text, so the test parses it itself with Gson's
        // JsonParser.
        val set = JsonParser.parseString(json).asJsonObject
        assertEquals(listOf(":zsoti_a:", ":zsoti_b:"), set["stickers"].asJsonArray.map { it.asJsonObject["mask"].asString })
        assertEquals(64, set["sticker_height"].asInt)
    }
}
