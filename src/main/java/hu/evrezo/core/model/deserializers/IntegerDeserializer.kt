/*
 * Gson deserializer that reads a JSON primitive as text and parses it to an Int, giving null
 * instead of failing when the text is not a whole number.
 */
package hu.evrezo.core.model.deserializers

import android.text.TextUtils

import com.google.gson.JsonDeserializer
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

import java.lang.reflect.Type

class IntegerDeserializer : JsonDeserializer<Any?> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any? {
        // Objects and arrays are not primitives and give null.
        return (json as? JsonPrimitive)?.asString?.let { value ->
            try {
                // Empty text gives null, and text such as "1.5", "12a" or a number beyond Int
                // range throws NumberFormatException and also gives null.
                if (!TextUtils.isEmpty(value)) {
                    value.toInt()
                } else {
                    null
                }
            } catch (numberFormatException: NumberFormatException) {
                null
            }
        }
    }
}
