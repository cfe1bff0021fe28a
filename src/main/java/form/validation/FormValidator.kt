/*
 * Checks the form against a JSON schema and turns schema failures into user messages. Each check
 * serializes the observer's values combined with its dynamic values through Gson and parses that
 * JSON into a tree with the mapper. It then runs the schema over the tree. If schema or mapper is
 * unset, getFieldError returns null and getAllErrors returns an empty map. resolveMessage maps
 * each failure code to a string resource, and any code it does not handle is logged and thrown.
 */
package form.validation

import app.form2.AdFormState
import app.forms.ErrorLogger
import com.fasterxml.jackson.databind.ObjectMapper as ValueMapper
import app.logging.Logging
import app.resources.StringResolver as Resources2
import app.resources.StringResolver
import app.user.UserRoleParser
import com.google.gson.Gson
import com.networknt.schema.JsonSchema
import com.networknt.schema.ValidationMessage
import com.networknt.schema.ValidatorTypeCode.MAX_LENGTH
import com.networknt.schema.ValidatorTypeCode.MIN_LENGTH
import com.networknt.schema.ValidatorTypeCode.NOT
import com.networknt.schema.ValidatorTypeCode.PATTERN
import com.networknt.schema.ValidatorTypeCode.REQUIRED
import com.oblera.iberica.evrezo.R

class FormValidator(
    private val gson: Gson,
    roleParser: UserRoleParser?,
    private val resources: Resources2,
    private val fieldChangeObserver: AdFormState,
    errorLogger: ErrorLogger?
) {
    var schema: JsonSchema? = null
    var mapper: ValueMapper? = null

    /**
     * Returns null for length failures that carry no argument.
     */
    fun resolveMessage(error: ValidationMessage, fieldKey: String): String? = when (error.code) {
        REQUIRED.errorCode -> {
            (resources as StringResolver).getString(R.string.validation_error_message_required)
        }
        MIN_LENGTH.errorCode -> {
            // The first argument holds the limit. For example, 3 produces the min-length message
            // formatted with "3".
            val minLength = error.arguments.getOrNull(0)?.toString()
            if (minLength != null) {
                (resources as StringResolver).getFormattedString(arrayOf(minLength), R.string.validation_error_message_min_length)
            } else {
                null
            }
        }
        MAX_LENGTH.errorCode -> {
            val maxLength = error.arguments.getOrNull(0)?.toString()
            if (maxLength != null) {
                (resources as StringResolver).getFormattedString(arrayOf(maxLength), R.string.validation_error_message_max_length)
            } else {
                null
            }
        }
        PATTERN.errorCode -> {
            (resources as StringResolver).getString(R.string.validation_error_message_regex)
        }
        NOT.errorCode -> {
            // Only the price field gets the minimum-price message. A NOT failure on any other
            // field falls back to the generic pattern message.
            when (fieldKey) {
                (resources as StringResolver).getString(R.string.form_price_key) -> {
                    // The rejected range's upper bound sits between "-" and "]"; the minimum price is one above it
                    val minimum = error.arguments.getOrNull(0)?.toString()?.let { it.substringAfter("-").substringBefore("]") }
                    // For an argument "[0-99]", the parsing yields "99", so the message shows 100.
                    // minimum is null only when no argument exists, and a non-numeric bound makes
                    // toInt throw.
                    if (minimum != null) {
                        (resources as StringResolver).getFormattedString(arrayOf((minimum.toInt() + 1).toString()), R.string.validation_error_message_min_price)
                    } else {
                        (resources as StringResolver).getString(R.string.validation_error_message_regex)
                    }
                }
                else -> (resources as StringResolver).getString(R.string.validation_error_message_regex)
            }
        }
        else -> {
            // Unhandled codes are logged with their type, arguments and message. The exception
            // then propagates out of getFieldError and getAllErrors.
            val message = """Validation message could not be resolved! (type = '${error.type}', arguments = '${error.arguments}', message = '${error.message}')"""
            Logging.listener.log()
            ErrorLogger.logError(IllegalArgumentException(message))
            throw IllegalArgumentException()
        }
    }

    fun getFieldError(fieldKey: String): String? {
        val json = mapper?.readTree(gson.toJson(fieldChangeObserver.values + fieldChangeObserver.dynamicValues))
        val compliancyReport = schema?.validate(json)
        // A failure's key is its property name, or otherwise its instance location with "$."
        // removed, so "$.price" gives "price". Only the first matching failure is resolved.
        return compliancyReport?.find { fieldKey == (it.property ?: it.instanceLocation.toString().removePrefix("$.")) }?.let {
            resolveMessage(it, fieldKey)
        }
    }

    fun getAllErrors(): LinkedHashMap<String, String?> {
        val json = mapper?.readTree(gson.toJson(fieldChangeObserver.values + fieldChangeObserver.dynamicValues))
        val erroneousFields = linkedMapOf<String, String?>()

        val compliancyReport = schema?.validate(json)
        compliancyReport?.forEach {
            val key = it.property ?: it.instanceLocation.toString().removePrefix("$.")
            // A later failure on the same key overwrites the earlier message but keeps the key's
            // first position in the LinkedHashMap.
            erroneousFields[key] = resolveMessage(it, key)
        }

        return erroneousFields
    }
}
