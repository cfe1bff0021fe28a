package com.oblera.scm.evrezo.model.deserializers

import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.nio.charset.Charset

class StringDeserializer: JsonDeserializer<String?> {
    companion object {
        private const val LATIN_2 = "ISO-8859-2"
    }

    /**
     * Text with characters that ISO-8859-2 cannot hold (the euro sign, emoji) is kept as it is;
     * other text is encoded to ISO-8859-2 and back, then re-encoded as UTF-8.
     */
    private fun convertUTF8ToLatin2(utf8String: String): String {
        val charset = Charsets.UTF_8
        val newCharset = Charset.forName(LATIN_2)
        if (!newCharset.newEncoder().canEncode(utf8String)) return utf8String
        val inputBuffer = ByteBuffer.wrap(utf8String.toByteArray(newCharset))
        val latin1Buffer = newCharset.decode(inputBuffer)
        val utf8ByteBuffer = charset.encode(latin1Buffer)
        return String(utf8ByteBuffer.array(), charset)
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: com.google.gson.JsonDeserializationContext
    ): String? {
        // An empty string becomes null; an IllegalStateException yields "" instead.
        return try {
            val string = json.asJsonPrimitive.asString
            if ("" == string) {
                null
            } else {
                val latinString = convertUTF8ToLatin2(string)
                // The encoder's backing array can exceed its data; the unused tail decodes as
                // NULs, stripped here.
                latinString.replace("\u0000", "")
            }
        } catch (e: IllegalStateException) {
            ""
        }
    }
}
