/*
 * Uploads temporary image files through FileAttachmentAgent over real HTTP to the backend that
 * BackendStub.start() runs, then checks the returned media ids and fetches the returned URLs. The
 * agent helper can sign requests with a token and can replace the server's answer body, which lets
 * a test see how the agent treats an answer with no media in it. The picked files live in a
 * TemporaryFolder, so each test starts with fresh files.
 */
package com.oblera.scm.evrezo.features.fileattachment

import android.net.Uri
import com.oblera.scm.evrezo.api.ApiV2
import com.oblera.scm.evrezo.features.fileattachment.data.FileAttachmentAgent
import com.oblera.scm.evrezo.features.fileattachment.data.FileAttachmentDataSource
import com.oblera.scm.evrezo.features.fileattachment.data.models.FileAttachment
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub
import stubs.backend.signIn
import stubs.backend.stubRetrofit

/** Attachments of a message: each picked image is uploaded and comes back as a media id with its URL. */
@RunWith(RobolectricTestRunner::class)
class FileAttachmentAgentTest {

    /**
     * The get target puts the annotation on the property's getter, where JUnit looks for rules.
     */
    @get:Rule val folder = TemporaryFolder()
    private val backend = BackendStub.start()

    /** [answer], when given, stands for the server's answer body. */
    private fun agent(token: String?, answer: String? = null): FileAttachmentAgent {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            token?.let { request.header("account_token", it) }
            val response = chain.proceed(request.build())
            // With an answer given, only the body is swapped (status and headers stay) and the
            // original response is closed to release it.
            if (answer == null) response else response.newBuilder().body(answer.toResponseBody()).build().also { response.close() }
        }.build()
        return FileAttachmentAgent(FileAttachmentDataSource(stubRetrofit(client, baseUrl = backend.baseUrl() + "v2/").create(ApiV2::class.java)))
    }

    /**
     * Each file gets the given bytes and is handed over as a file Uri.
     */
    private fun image(name: String, bytes: ByteArray) = FileAttachment(Uri.fromFile(folder.newFile(name).apply { writeBytes(bytes) }))

    @Test
    fun pickedImagesAreUploadedAndServedBack() {
        // The two images differ in length and content, so each served body can be matched to its
        // upload.
        val red = byteArrayOf(1, 2, 3, 13, 10, 45, 45)
        val blue = byteArrayOf(9, 8)
        val result = agent(signIn(backend)).uploadMedia(listOf(image("red.jpg", red), image("blue.jpg", blue))).blockingGet()
        // Two uploads yield two distinct ids.
        assertEquals(2, result.ids.toSet().size)
        val served = result.fileAttachments.map { attachment ->
            OkHttpClient().newCall(Request.Builder().url(attachment.uri.toString()).build()).execute().use { it.body!!.bytes().toList() }
        }
        // Compared as sets, so the order of the attachments does not matter.
        assertEquals(setOf(red.toList(), blue.toList()), served.toSet())
    }

    @Test
    fun anUploadAnsweredWithoutMediaIsSkipped() {
        // An answer without media yields no id and no error.
        val result = agent(signIn(backend), answer = "{\"success\":true}").uploadMedia(listOf(image("red.jpg", byteArrayOf(1)))).blockingGet()
        assertTrue(result.ids.isEmpty())
    }

    @Test
    fun oneRefusedUploadFailsTheWholeBatch() {
        // onErrorReturn turns a failed Single into "failed", so the test sees whether the unsigned
        // upload errored.
        val error = agent(null).uploadMedia(listOf(image("red.jpg", byteArrayOf(1)))).map { "uploaded" }.onErrorReturn { "failed" }.blockingGet()
        assertEquals("failed", error)
        // An empty batch succeeds with no ids.
        assertTrue(agent(signIn(backend)).uploadMedia(emptyList()).blockingGet().ids.isEmpty())
    }
}
