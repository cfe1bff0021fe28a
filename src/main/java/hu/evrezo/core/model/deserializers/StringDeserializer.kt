package hu.evrezo.core.model.deserializers

import com.google.gson.JsonDeserializer
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement

import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.nio.charset.Charset

class StringDeserializer : JsonDeserializer<Any?> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any? {
        // A non-primitive element throws IllegalStateException here and yields an empty string,
        // whereas empty text yields null.
        return try {
            val value = json.asJsonPrimitive.asString
            // NUL characters are dropped only after the Latin-2 round trip.
            if ("" == value) null else convertFromLatin2(value).replace("\u0000", "")
        } catch (e: IllegalStateException) {
            ""
        }
    }

    companion object {
        @JvmStatic
        fun convertFromLatin2(text: String) = Charsets.UTF_8.run {
            val charset = Charset.forName("ISO-8859-2")
            // Text with characters that ISO-8859-2 cannot hold (the euro sign, emoji) is kept as it
            // is; other text is encoded and decoded as Latin-2, then re-encoded and read as UTF-8.
            if (!charset.newEncoder().canEncode(text)) return@run text
            val encodedText = text.toByteArray(charset)
            String(encode(charset.decode(ByteBuffer.wrap(encodedText))).array(), this)
        }
    }
}
