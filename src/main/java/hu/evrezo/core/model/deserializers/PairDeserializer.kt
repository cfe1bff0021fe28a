package hu.evrezo.core.model.deserializers

import androidx.core.util.Pair

import com.google.gson.JsonDeserializer
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

import java.lang.reflect.Type

class PairDeserializer : JsonDeserializer<Any?> {

    /**
     * Deserializes a Pair object that's represented as "key,value" format
     *
     * @return A Pair object or null if the input wasn't in the required format
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any? {
        // Empty text gives null, and text without a comma also gives null through the caught index
        // error on split[1].
        return (json as? JsonPrimitive)?.asString?.takeIf { it.isNotEmpty() }?.split(",")?.let { split ->
            try {
                // Parts after the second are ignored and none is trimmed: "a, b,c" passes "a" and
                // " b".
                Pair(split[0], split[1])
            } catch (e: IndexOutOfBoundsException) {
                null
            }
        }
    }
}
