/*
 * Builds FieldParams from the context's data source, a map from search-filter keys to Property
 * lists. buildParams adds the age, gender, IBAN bank code and battery params, then reads the
 * brand, condition, car type, model and query keys. For brand and condition it tries a loose key
 * match first and falls back to an exact short key. A ListingEventCoroutine also receives the map,
 * this converter and the list, and it runs under runBlocking, so the calling thread waits for it
 * before condition and the later keys are appended.
 */
package app.fields.params

import mirevel.AdRequestBase
import app.account4.AccountProvider
import app.category5.FetchCategoryUseCase
import app.forms.ErrorLogger
import kotlinx.coroutines.runBlocking
import listing.model.Property
import targeting.AdKey

class MapSearchConverter(
    accountProvider: AccountProvider,
    val paramsHelper: FetchCategoryUseCase?,
    val paramsSource: ErrorLogger?
) : AdRequestBase(accountProvider) {
    override fun from(data: Any?): FieldParams? {
        return buildParams(data as ConverterContext?)
    }

    fun addSingleValue(
        dataSource: Any?,
        params: MutableList<FieldParam>,
        name: String,
        customTargetParamType: AdKey
    ): Boolean {
        // Walks every entry instead of doing a direct lookup. For the key equal to name, it adds
        // the label of the first Property and reports true. The data source must be a HashMap of
        // this shape.
        var result = false
        (dataSource as HashMap<String, List<Property>>).forEach { (key, valueList) ->
            if (key == name) {
                addParams(params, customTargetParamType, valueList.firstOrNull()!!.label)
                result = true
            }
        }

        return result
    }

    fun buildParams(context: ConverterContext?): FieldParams? {
        if (context != null) {
            val dataSource = context.dataSource
            val list = ArrayList<FieldParam>().also {
                addAgeParams(it)
            }

            dataSource as HashMap<String, List<Property>>

            // Keys containing "brand" are tried first. The exact key "bm" is used only if no label
            // was added, which includes a matching key with an empty list.
            if (!addMatchingLabels(dataSource, list, "brand", AdKey.BRAND, false)) {
                addMatchingLabels(dataSource, list, "bm", AdKey.BRAND, true)
            }

            addSingleValue(dataSource, list, "cb_carparts", AdKey.BRAND_CAR_PARTS)
            addSingleValue(dataSource, list, "cb_cars", AdKey.BRAND_CARS)
            addSingleValue(dataSource, list, "cb_motorcycleparts", AdKey.BRAND_MOTORCYCLE_PARTS)
            addSingleValue(dataSource, list, "cb_motorcycles", AdKey.BRAND_MOTORCYCLES)
            addBatteryLevelParams(context.context, list)

            // Only the "ct" key is read, and its first Property's value, not its label, becomes
            // CAR_TYPE.
            dataSource.forEach { (key, valueList) ->
                if (key == "ct") {
                    addParams(list, AdKey.CAR_TYPE, valueList.firstOrNull()!!.value)
                }
            }

            // runBlocking waits for this block and its children to finish before the following
            // params are appended, so their position in the list stays fixed.
            runBlocking { ListingEventCoroutine(dataSource, this@MapSearchConverter, list)(this) }

            // Loose "condition" keys come first, with "rscond" as the exact fallback. Both add
            // Property values rather than labels.
            if (!addMatchingValues(dataSource, list, "condition", AdKey.CONDITION, false)) {
                addMatchingValues(dataSource, list, "rscond", AdKey.CONDITION, true)
            }

            addGenderParams(list)
            addIbanBankCodeParams(list)

            addSingleValue(dataSource, list, "mo_cars", AdKey.MODEL_CARS )
            addSingleValue(dataSource, list, "mo_motorcycles", AdKey.MODEL_MOTORCYCLES )


            // The query comes from the first Property's value. A missing key, an empty list, or a
            // null or empty value adds no SEARCH_TEXT.
            dataSource["q"]?.let {
                val query = it.firstOrNull()?.let {
                    it.value?.takeIf { it.isNotEmpty() }
                }

                query?.let {
                    addParams(list, AdKey.SEARCH_TEXT, query)
                }
            }

            return FieldParams(list)
        }

        return null
    }

    companion object {
        /**
         * Adds the value of every Property under every matching key, so a loose match hitting two
         * keys adds all of their values. Returns true if at least one pair was added.
         */
        fun addMatchingValues(map: HashMap<String, List<Property>>,
                              list: ArrayList<FieldParam>,
                              name: String,
                              paramType: AdKey,
                              exactMatch: Boolean): Boolean {
            var result = false
            map.forEach { (key, list2) ->
                if (matchesKey(key, name, exactMatch)) {
                    list2.forEach {
                        addParams(list, paramType, it.value)
                        result = true
                    }
                }
            }

            return result
        }

        /**
         * Does the same walk as addMatchingValues, but adds each Property's label.
         */
        fun addMatchingLabels(map: HashMap<String, List<Property>>, list: ArrayList<FieldParam>, name: String, paramType: AdKey, exactMatch: Boolean): Boolean {
            var result = false
            map.forEach { (key, list2) ->
                if (matchesKey(key, name, exactMatch)) {
                    list2.forEach {
                        addParams(list, paramType, it.label)
                        result = true
                    }
                }
            }

            return result
        }

        fun matchesKey(key: String, name: String, exactMatch: Boolean): Boolean {
            // Loose mode is a substring test. For example, name "brand" matches both the key
            // "brand" and the key "brand_cars".
            return if (exactMatch) key == name else key.contains(name)
        }
    }
}
