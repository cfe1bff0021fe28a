/*
 * Maps each ad-request targeting key to a filter built from that key. The enum constructor calls
 * the entry's factory once with its key and exposes that filter's createFilter as the entry's
 * converter, so a converter context becomes one optional targeting param. Range entries share the
 * private range helper; list and value entries pass their filter constructors directly.
 */
package targeting

import app.customtarget.CustomTargetParam
import app.customtarget.CustomTargetParamsConverterContext
import search.filter.ListFilter
import search.filter.RangeFilter
import search.filter.SearchFilter
import search.filter.ValueFilter

/**
 * The custom targeting keys of an ad request. The converters write
 * each key's field params under `definition.key` (a range as `key_from`/`key_to`); `converter`
 * turns those params into the one targeting value sent under that name. The range buckets are
 * inferred from the callers.
 */
enum class AdKey(key: String, filter: (String) -> SearchFilter) {
    AGE("age", range(18, 25, 35, 45, 55, 65)),
    BATTERY_LEVEL("battery_level", range(20, 50, 80)),
    BRAND("brand", ::ListFilter),
    BRAND_CAR_PARTS("brand_car_parts", ::ValueFilter),
    BRAND_CARS("brand_cars", ::ValueFilter),
    BRAND_MOTORCYCLE_PARTS("brand_motorcycle_parts", ::ValueFilter),
    BRAND_MOTORCYCLES("brand_motorcycles", ::ValueFilter),
    CAR_AGE("car_age", range(1, 3, 5, 10, 15, 20)),
    CAR_TYPE("car_type", ::ValueFilter),
    CARRIER_LEVEL("carrier_level", ::ValueFilter),
    CATEGORY("category", ::ListFilter),
    CONDITION("condition", ::ListFilter),
    FLOOR("floor", ::ValueFilter),
    FUEL("fuel", ::ValueFilter),
    GALLERY("gallery", ::ValueFilter),
    GENDER("gender", ::ValueFilter),
    IBAN_BANK_CODE("iban_bank_code", ::ValueFilter),
    IS_BOXED("is_boxed", ::ValueFilter),
    MILEAGE("mileage", range(10_000, 50_000, 100_000, 150_000, 200_000, 300_000)),
    MODEL_CARS("model_cars", ::ValueFilter),
    MODEL_MOTORCYCLES("model_motorcycles", ::ValueFilter),
    PRICE("price", range(10_000, 50_000, 100_000, 500_000, 1_000_000, 5_000_000, 10_000_000)),
    ROOMS("rooms", ::ValueFilter),
    SEARCH_TEXT("search_text", ::ValueFilter),
    SIZE("size", range(30, 50, 70, 100, 150)),
    TITLE("title", ::ValueFilter),
    URGENT("urgent", ::ValueFilter),
    ZIPCODE("zipcode", ::ValueFilter);

    class Definition(val key: String)

    /**
     * Being a fun interface lets the bound createFilter reference below convert straight into a
     * Converter.
     */
    fun interface Converter {
        fun convert(context: CustomTargetParamsConverterContext): CustomTargetParam?
    }

    /**
     * The constructor key is not kept as a property, so definition.key is the only way to read an
     * entry's name.
     */
    val definition = Definition(key)

    /**
     * filter(key) runs once per entry during enum initialisation; the bound reference reuses that
     * single filter instance on every convert call.
     */
    val converter = Converter(filter(key)::createFilter)
}

/**
 * Each call keeps its own bucket list: for AGE the RangeFilter receives [18, 25, 35, 45, 55, 65]
 * and "age", with the same true flag as every range entry.
 */
private fun range(vararg values: Long): (String) -> SearchFilter = { RangeFilter(true, values.toList(), it) }
