/*
 * Uses only the first field parameter with this filter's name, emitting its sanitized string as a
 * one-element list, or null if absent.
 */
package search.filter

import app.customtarget.CustomTargetParam
import app.customtarget.CustomTargetParamsConverterContext

internal class ValueFilter(name: String) : SearchFilter(name) {
    override fun createFilter(context: CustomTargetParamsConverterContext): CustomTargetParam? =
        findParameter(context, name)?.let {
            CustomTargetParam(name, listOf(sanitizeValue(it.value.toString())))
        }
}
