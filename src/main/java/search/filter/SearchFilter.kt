/*
 * Base for filters that each read the context's field parameters and build at most one
 * CustomTargetParam named after the filter, or null. Subclasses share findParameter, which returns
 * the first exact name match, and sanitizeValue for cleaning parameter text.
 */
package search.filter

import app.customtarget.CustomTargetParam
import app.customtarget.CustomTargetParamsConverterContext
import app.fields.params.FieldParam

internal sealed class SearchFilter(protected val name: String) {
    abstract fun createFilter(context: CustomTargetParamsConverterContext): CustomTargetParam?

    protected fun findParameter(context: CustomTargetParamsConverterContext, fieldParamName: String): FieldParam? =
        context.fieldParams.params.find { it.name == fieldParamName }

    companion object {
        val reservedCharacters = listOf(
            "\"",
            "\'",
            "=",
            "!",
            "+",
            "#",
            "*",
            "~",
            ";",
            "^",
            "(",
            ")",
            "<",
            ">",
            "[",
            "]",
            ",",
            "&"
        )

        // Strips reserved characters and caps the result at 40 characters.
        @JvmStatic
        protected fun sanitizeValue(value: String): String {
            // Each reserved string is removed in turn, so for example a=b(c) becomes abc before
            // the 40-character cut.
            val sanitized = reservedCharacters.fold(value) { prev, rule -> prev.replace(rule, "") }
            return sanitized.take(40)
        }
    }
}
