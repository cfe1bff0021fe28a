package com.oblera.scm.evrezo.model.deserializers

import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type
import java.nio.ByteBuffer

class StringDeserializer: JsonDeserializer<String?> {
    /**
     * The text is encoded and decoded as UTF-8, which holds every character (the euro sign and
     * emoji included, none becomes "?"), then the result is re-encoded as UTF-8.
     */
    private fun convertUTF8ToLatin2(utf8String: String): String {
        val charset = Charsets.UTF_8
        val inputBuffer = ByteBuffer.wrap(utf8String.toByteArray(charset))
        val latin1Buffer = charset.decode(inputBuffer)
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
