package hu.evrezo.core.model.deserializers

import com.google.gson.JsonDeserializer
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement

import java.lang.reflect.Type
import java.nio.ByteBuffer

class StringDeserializer : JsonDeserializer<Any?> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any? {
        // A non-primitive element throws IllegalStateException here and yields an empty string,
        // whereas empty text yields null.
        return try {
            val value = json.asJsonPrimitive.asString
            // NUL characters are dropped only after the UTF-8 round trip.
            if ("" == value) null else convertFromLatin2(value).replace("\u0000", "")
        } catch (e: IllegalStateException) {
            ""
        }
    }

    companion object {
        @JvmStatic
        fun convertFromLatin2(text: String) = Charsets.UTF_8.run {
            // The text is encoded and decoded as UTF-8, which holds every character (the euro sign and
            // emoji included, none becomes "?"), then re-encoded and read as UTF-8.
            val encodedText = text.toByteArray(this)
            String(encode(decode(ByteBuffer.wrap(encodedText))).array(), this)
        }
    }
}
