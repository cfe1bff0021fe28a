/*
 * An OkHttp request body that streams the content at a Uri through a ContentResolver on each
 * writeTo, closing the stream afterwards. The given length is reported as-is, and a Uri that
 * cannot be opened throws IOException.
 */
package app.forms

import android.content.ContentResolver
import android.net.Uri
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.IOException

class UriRequestBody(
    private val mediaType: MediaType?,
    private val contentResolver: ContentResolver,
    private val uri: Uri,
    private val length: Long
) : RequestBody() {

    override fun contentLength(): Long = length

    override fun contentType() = mediaType

    override fun writeTo(sink: BufferedSink) {
        contentResolver.openInputStream(uri)?.use { stream ->
            sink.writeAll(stream.source())
        } ?: throw IOException("Could not open $uri")
    }

}
