/*
 * Base for listing ad providers. The data source must be an Ad, which the injected
 * CarSearchConverter turns into field parameters, and the targeting keys are adKeys minus the
 * defaults.
 */
package app.ads4

import android.content.Context
import app.ads3.Ad
import app.di.AdSizes
import com.google.android.gms.ads.AdSize
import app.fields.params.CarSearchConverter
import app.fields.params.ConverterContext
import app.fields.params.FieldParams
import targeting.AdKey

abstract class ListingAdProvider(val repository: CarSearchConverter) : BaseAdProvider() {

    /**
     * adKeys has 27 entries, and excludeDefaults removes AGE, GENDER and IBAN_BANK_CODE, leaving
     * 24.
     */
    final override fun getKeys(): List<AdKey> = excludeDefaults(adKeys)

    /**
     * Three ad sizes by default; subclasses may override this, and the getter builds a new list on
     * each read.
     */
    open val slotKeys: List<AdSize>
        get() = listOf(AdSizes.SMALLEST_SIZE, AdSizes.MEDIUM_RECTANGLE, AdSizes.LARGE_RECTANGLE)

    final override fun createSource(context: Context, dataSource: Any): FieldParams? {
        // Any other dataSource type throws ClassCastException here.
        val ad = dataSource as Ad
        return repository.buildParams(ConverterContext(context, ad))
    }

    companion object {

        val adKeys = listOf(
            AdKey.AGE,
            AdKey.BRAND,
            AdKey.BRAND_CAR_PARTS,
            AdKey.BRAND_CARS,
            AdKey.BRAND_MOTORCYCLE_PARTS,
            AdKey.BRAND_MOTORCYCLES,
            AdKey.BATTERY_LEVEL,
            AdKey.CAR_AGE,
            AdKey.CAR_TYPE,
            AdKey.CARRIER_LEVEL,
            AdKey.CATEGORY,
            AdKey.CONDITION,
            AdKey.FLOOR,
            AdKey.FUEL,
            AdKey.GALLERY,
            AdKey.GENDER,
            AdKey.IBAN_BANK_CODE,
            AdKey.IS_BOXED,
            AdKey.MILEAGE,
            AdKey.MODEL_CARS,
            AdKey.MODEL_MOTORCYCLES,
            AdKey.PRICE,
            AdKey.ROOMS,
            AdKey.SIZE,
            AdKey.TITLE,
            AdKey.URGENT,
            AdKey.ZIPCODE
        )
    }
}
