/*
 * Gson deserializer that turns a JSON primitive into a Boolean: "1", or "t", "true" or "yes" in
 * any letter case, gives true, and anything else gives false.
 */
package hu.evrezo.core.model.deserializers

import com.google.gson.JsonDeserializer
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

import java.lang.reflect.Type

class BooleanDeserializer : JsonDeserializer<Any?> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any? {
        // Objects and arrays are not primitives, so value is null here and the result is false.
        val value = (json as? JsonPrimitive)?.asString
        return "1" == value || "t".equals(value, ignoreCase = true)
                || "true".equals(value, ignoreCase = true)
                || "yes".equals(value, ignoreCase = true)
    }
}
