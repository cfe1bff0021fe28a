/*
 * Carries an Android Context together with the untyped data that each converter casts to its own
 * input type.
 */
package app.fields.params

import android.content.Context

data class ConverterContext(val context: Context, val dataSource: Any?) {
    override fun toString(): String {
        return "FieldParamsConverterContext(context=$context, dataSource=$dataSource)"
    }
}
