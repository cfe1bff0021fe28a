/*
 * Bundles an Android context, field parameters and a list of targeting key types into one value.
 */
package app.customtarget

import android.content.Context
import app.fields.params.FieldParams
import targeting.AdKey as FieldParamType

data class CustomTargetParamsConverterContext(
    val context: Context,
    val fieldParams: FieldParams,
    val paramTypes: List<FieldParamType>,
)
