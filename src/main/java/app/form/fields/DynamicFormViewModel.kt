/*
 * Holds the observers, validator and resources that DynamicFieldsHandler reads, plus two key lists
 * resolved from string resources when the object is constructed.
 */
package app.form.fields

import app.di.LockerFieldNames
import app.form2.AdFormState
import app.form2.ConfigChangeObserver
import app.form2.MultiCheckBoxChangeObserver
import com.google.android.gms.internal.ads.PresenterBase
import com.oblera.iberica.evrezo.R
import form.validation.FormValidator
import app.resources.StringResolver as Resources2
class DynamicFormViewModel(
    /**
     * Observable for new config events.
     */
    val configChangeObserver: ConfigChangeObserver,
    /**
     * Observable for field changes (dynamic/static).
     */
    val fieldChangeObserver: AdFormState,
    /**
     * Observer for MultiCheckbox field changes in dynamic forms.
     */
    val multiCheckBoxChangeObserver: MultiCheckBoxChangeObserver,
    /**
     * Dynamic field validator.
     */
    val formValidator: FormValidator,
    val resources: Resources2,
) : PresenterBase<Any>() {
    /**
     * Four form keys from resources combined with LockerFieldNames.ITEM_FIELDS; the property holds
     * the list returned by plus. DynamicFieldsHandler leaves out fields whose label matches any
     * entry.
     */
    val hiddenFieldKeys = mutableListOf<String>().run {
        add(0, resources.getString(R.string.form_is_free_key))
        add(1, resources.getString(R.string.form_wo_wage_demands_key))
        add(2, resources.getString(R.string.form_price_dimension_key))
        add(3, resources.getString(R.string.form_name_of_company_key))
        plus(LockerFieldNames.ITEM_FIELDS)
    }

    /**
     * Nine electric-car field keys that DynamicFieldsHandler shows or hides together as the fuel
     * field changes; the explicit indices give the same order as plain appends.
     */
    val electricFieldKeys = mutableListOf<String>().apply {
        add(0, resources.getString(R.string.form_wltp_range_key))
        add(1, resources.getString(R.string.form_battery_capacity_key))
        add(2, resources.getString(R.string.form_charging_connector_key))
        add(3, resources.getString(R.string.form_current_battery_capacity_key))
        add(4, resources.getString(R.string.form_charging_power_key))
        add(5, resources.getString(R.string.form_rapid_charging_key))
        add(6, resources.getString(R.string.form_green_license_plate_key))
        add(7, resources.getString(R.string.form_highway_range_key))
        add(8, resources.getString(R.string.form_winter_range_key))
    }
}
