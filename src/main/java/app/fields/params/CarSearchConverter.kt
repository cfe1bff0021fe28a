/*
 * Turns a ConverterContext whose data source is an Ad into a FieldParams list of targeting
 * key/value pairs. buildParams starts with the age params and then reads the ad's attributes one
 * key at a time. Brand and model keys use attribute labels, and type, condition, floor, fuel and
 * zipcode use numeric values. Car age, mileage, price and size become range params, and gallery,
 * boxed and urgent become flags. The companion helpers do the lookup and parsing and return
 * whether a pair was added, so a missing attribute or a failed parse simply leaves that key out.
 */
package app.fields.params

import mirevel.AdRequestBase
import app.account4.AccountProvider
import app.ads3.Ad
import app.ads3.BadgeType
import targeting.AdKey

class CarSearchConverter(accountProvider: AccountProvider) : AdRequestBase(accountProvider) {
    override fun from(data: Any?): FieldParams? {
        // A null data gives null, and a non-null value of any other type makes the cast throw.
        return buildParams(data as ConverterContext?)
    }

    /**
     * A shorthand that always asks for an exact attribute-name match. The data source must be an
     * Ad.
     */
    fun addLongParam(dataSource: Any?, list: ArrayList<FieldParam>, name: String, paramType: AdKey): Boolean {
        return addLongParamFromData(dataSource as Ad, list, name, paramType, true)
    }

    /**
     * Same as addLongParam, but it adds the attribute's label instead of a parsed number.
     */
    fun addStringParam(dataSource: Any?, list: MutableList<FieldParam>, name: String, paramType: AdKey): Boolean {
        return addStringParamFromData(dataSource as Ad, list, name, paramType, true)
    }

    fun buildParams(context: ConverterContext?): FieldParams? {
        if (context != null) {
            val dataSource = context.dataSource
            val list = ArrayList<FieldParam>().also {
                addAgeParams(it)
            }

            // Unlike the specific brand keys below, the generic brand lookup passes false for
            // exactMatch, so it takes the looser findAttribute match.
            addStringParamFromData(dataSource as Ad, list, "brand", AdKey.BRAND, false)
            addStringParam(dataSource, list, "brand_carparts", AdKey.BRAND_CAR_PARTS)
            addStringParam(dataSource, list, "brand_cars", AdKey.BRAND_CARS)
            addStringParam(dataSource, list, "brand_motorcycleparts", AdKey.BRAND_MOTORCYCLE_PARTS)
            addStringParam(dataSource, list, "brand_motorcycles", AdKey.BRAND_MOTORCYCLES)
            addBatteryLevelParams(context.context, list)

            // regdate is read as a whole year, such as "2015". Text that does not parse as an Int
            // adds no CAR_AGE.
            dataSource.findAttribute("regdate", true)?.let {
                it.value?.let { value ->
                    value.toIntOrNull()?.let { year ->
                        addRangeParams(
                            list,
                            AdKey.CAR_AGE,
                            computeAgeInYears(year.toInt(), 0, 1).toLong()
                        )
                    }
                }
            }

            addLongParam(dataSource, list, "car_type", AdKey.CAR_TYPE)
            addLongParam(dataSource, list, "carrier_level", AdKey.CARRIER_LEVEL)

            dataSource.categoryTree?.let {
                // Each node in the category tree adds its own CATEGORY pair, so an ad under three
                // categories yields three entries.
                for (it in it) {
                    addParams(list, AdKey.CATEGORY, it.id)
                }
            }

            // Like brand, condition is looked up without an exact name match.
            addLongParamFromData(dataSource, list, "condition", AdKey.CONDITION, false)
            addLongParam(dataSource, list, "floor", AdKey.FLOOR)
            addLongParam(dataSource, list, "fuel", AdKey.FUEL)

            // Only presence counts: any gallery badge adds GALLERY = 1 once, even when several
            // match.
            dataSource.badges.find { it.type == BadgeType.GALLERY }?.let {
                addParams(list, AdKey.GALLERY, 1)
            }

            addGenderParams(list)
            addIbanBankCodeParams(list)

            // A box_type attribute with an empty value is treated as absent.
            dataSource.findAttribute("box_type", true)?.value?.takeIf { it.isNotEmpty() }?.let {
                addParams(list, AdKey.IS_BOXED, 1)
            }

            dataSource.findAttribute("mileage", true)?.let {
                it.value?.let { value ->
                    value.toLongOrNull()
                        ?.let { addRangeParams(list, AdKey.MILEAGE, it) }
                }
            }

            addStringParam(dataSource, list, "model_cars", AdKey.MODEL_CARS)
            addStringParam(dataSource, list, "model_motorcycles", AdKey.MODEL_MOTORCYCLES)
            // Price is always added, converted to a Long.
            addRangeParams(list, AdKey.PRICE, dataSource.price.value.toLong())

            dataSource.findAttribute("rooms", true)?.let {
                it.value?.let { value ->
                    value.toLongOrNull()
                        ?.let { addParams(list, AdKey.ROOMS, it) }
                }
            }

            dataSource.findAttribute("size", true)?.let {
                it.value?.let { value ->
                    value.toLongOrNull()
                        ?.let { addRangeParams(list, AdKey.SIZE, it) }
                }
            }

            // The title is added from the subject with no presence check.
            addParams(list, AdKey.TITLE, dataSource.subject)
            dataSource.urgentBadge?.let { addParams(list, AdKey.URGENT, 1) }
            addLongParam(dataSource, list, "zipcode", AdKey.ZIPCODE)

            return FieldParams(list)
        }
        // A null context returns null rather than an empty FieldParams.
        return null
    }

    companion object {

        fun addLongParamFromData(
            dataSource: Ad,
            list: ArrayList<FieldParam>,
            name: String,
            customTargetParamType: AdKey,
            exactMatch: Boolean
        ): Boolean {
            // Returns true only when the attribute exists, has a value and that value parses as a
            // Long. For example, "42" adds 42, while "4.2" or a null value adds nothing and
            // returns false.
            dataSource.findAttribute(name, exactMatch)?.let {
                it.value?.let { value ->
                    value.toLongOrNull()?.let { value ->
                        addParams(list, customTargetParamType, value)
                        return true
                    }
                }
            }
            return false
        }

        fun addStringParamFromData(
            dataSource: Ad,
            params: MutableList<FieldParam>,
            name: String,
            customTargetParamType: AdKey,
            exactMatch: Boolean
        ): Boolean {
            dataSource.findAttribute(name, exactMatch)?.let {
                // String params use the attribute's label, not its value. A null label adds
                // nothing and returns false.
                it.label?.let { label ->
                    addParams(params, customTargetParamType, label)
                    return true
                }
            }
            return false
        }
    }
}
