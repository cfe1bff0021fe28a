/*
 * Gson deserializer that parses a JSON primitive as a Long after removing all whitespace, so "1
 * 234 567" becomes 1234567.
 */
package hu.evrezo.core.model.deserializers

import com.google.gson.JsonDeserializer
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement

import java.lang.reflect.Type
import java.util.regex.Pattern

class LongDeserializer : JsonDeserializer<Any?> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any? {
        return try {
            // For objects or arrays this throws IllegalStateException, which is not caught below
            // and reaches the caller.
            val jsonPrimitive = json.asJsonPrimitive
            val numberWithoutSpace = Pattern.compile("\\s+").matcher(jsonPrimitive.asString).replaceAll("")
            numberWithoutSpace.toLong()
        } catch (e: NumberFormatException) {
            // Empty or non-numeric text, such as "" or "12,5", gives null.
            null
        }
    }
}
