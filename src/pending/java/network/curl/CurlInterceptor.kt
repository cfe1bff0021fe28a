/*
 * OkHttp interceptor that renders each outgoing request as a curl command line, logs it through
 * the session and then passes the request on. The command is built from the configured components
 * in order. Each component adds a list of text blocks, and the blocks are joined with the
 * separator. Bodies are captured through LimitedSink, so at most maxBodyBytes are read, and
 * credential header values are masked.
 */
package network.curl

import app.session.SessionInfo
import curl.CurlOptions
import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import okio.buffer

class CurlInterceptor(private val session: SessionInfo) : Interceptor {
    /**
     * With no excluded-header modifiers configured, every request header passes through unchanged
     * before masking.
     */
    private val options = CurlOptions(
        excludedHeaders = emptyList(),
        components = CurlComponent.defaults,
        flags = CurlFlags.defaults,
        maxBodyBytes = 1048576L,
        separator = " "
    )
    /**
     * Names are compared after trimming and lowercasing, so "Authorization" and " COOKIE" both
     * match.
     */
    private val credentialHeaders = setOf("authorization", "proxy-authorization", "cookie")

    private fun headerValue(header: Header): String =
        if (header.name.trim().lowercase(Locale.ROOT) in credentialHeaders) "***" else header.value

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.request().let { request ->
            val blocks: MutableList<String> = mutableListOf()
            for (component in options.components) {
                blocks += when (component) {
                    CurlMarker -> listOf("curl")
                    UrlMarker -> listOf("\"${request.url}\"")
                    OptionsMarker -> options.flags.values
                    MethodMarker -> listOf("-X ${request.method.uppercase(Locale.getDefault())}")
                    BodyMarker -> {
                        val body = request.body
                        if (body != null) {
                            listOf((try {
                                // Uses the charset declared in the body's content type, and falls
                                // back to the platform default when there is no content type or no
                                // charset.
                                val charset = body.contentType()?.charset(Charset.defaultCharset())
                                        ?: Charset.defaultCharset()
                                Buffer().also { buffer ->
                                    if (options.maxBodyBytes > 0) {
                                        // The buffered LimitedSink needs the flush to push its
                                        // bytes through the limit. With the 1048576-byte limit, a
                                        // 3 MB body yields only its first MB in the command.
                                        LimitedSink(buffer, options.maxBodyBytes).buffer().apply {
                                            body.writeTo(this)
                                            flush()
                                        }
                                    } else {
                                        body.writeTo(buffer)
                                    }
                                }.readString(charset).run { "-d '$this'" }
                            } catch (e: IOException) {
                                "Error while reading body: $e"
                            }))

                        } else {
                            // A request without a body adds no blocks.
                            emptyList()
                        }
                    }

                    HeadersMarker -> {
                        val body = request.body
                        // Each configured modifier may rewrite a header; a null result drops it.
                        var headers = request.headers.map { Header(it.first, it.second) }.mapNotNull { header ->
                            var modified: Header? = header
                            for (modifier in options.excludedHeaders) {
                                modified = modified?.let { modifier.modify(it) }
                            }
                            modified
                        }
                        // The match is a case-sensitive substring test on the header name.
                        val contentTypeHeader: Header? = headers.find { it.name.contains("Content-Type") }
                        val contentTypeValue = body?.contentType()?.run { "$this" }
                        // The body's media type is added as a header only when the request headers
                        // lack one, so the command still shows the content type.
                        if (contentTypeHeader == null && contentTypeValue != null) {
                            headers = headers + listOf(Header("Content-Type", contentTypeValue))
                        }
                        // Each header becomes -H "name:value", with the values of credential
                        // headers replaced by ***.
                        headers.map { "-H \"${it.name}:${headerValue(it)}\"" }
                    }
                }
            }
            val curl = blocks.joinToString(separator = options.separator)
            session.log(curl)

            // The request is forwarded after the command is logged, and the object passed on is
            // the same one that was read.
            chain.proceed(request)
        }
    }
}
