/*
 * Turns every field parameter whose name matches this filter into one sanitized string of a single
 * CustomTargetParam, keeping their order and duplicates; returns null when none match.
 */
package search.filter

import app.customtarget.CustomTargetParam
import app.customtarget.CustomTargetParamsConverterContext
import app.fields.params.FieldParam

internal class ListFilter(name: String) : SearchFilter(name) {
    override fun createFilter(context: CustomTargetParamsConverterContext): CustomTargetParam? {
        val params: List<FieldParam> = context.fieldParams.params.filter { it.name == name }
        if (params.isEmpty()) return null
        return CustomTargetParam(name, params.map { sanitizeValue(it.value.toString()) })
    }
}
