/*
 * Base for search ad providers. The data source must be a HashMap of search parameters, converted
 * by the injected MapSearchConverter, and targeting uses searchKeys minus the defaults.
 */
package app.ads4

import android.content.Context
import app.fields.params.ConverterContext
import app.fields.params.FieldParams
import app.fields.params.MapSearchConverter
import targeting.AdKey

abstract class SearchAdProvider(val repository: MapSearchConverter) : BaseAdProvider() {

    /**
     * searchKeys has 15 entries, so 12 remain after AGE, GENDER and IBAN_BANK_CODE are removed.
     */
    final override fun getKeys(): List<AdKey> = excludeDefaults(searchKeys)

    final override fun createSource(context: Context, dataSource: Any): FieldParams? {
        // A dataSource that is not a HashMap throws ClassCastException; the map's key and value
        // types are not checked.
        val params = dataSource as HashMap<*, *>
        return repository.buildParams(ConverterContext(context, params))
    }

    companion object {

        val searchKeys = listOf(
            AdKey.AGE,
            AdKey.BRAND,
            AdKey.BRAND_CAR_PARTS,
            AdKey.BRAND_CARS,
            AdKey.BRAND_MOTORCYCLE_PARTS,
            AdKey.BRAND_MOTORCYCLES,
            AdKey.BATTERY_LEVEL,
            AdKey.CAR_TYPE,
            AdKey.CATEGORY,
            AdKey.CONDITION,
            AdKey.GENDER,
            AdKey.IBAN_BANK_CODE,
            AdKey.MODEL_CARS,
            AdKey.MODEL_MOTORCYCLES,
            AdKey.SEARCH_TEXT
        )
    }
}
