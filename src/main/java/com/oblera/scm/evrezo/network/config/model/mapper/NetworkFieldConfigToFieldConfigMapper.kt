/*
 * Turns one NetworkFieldConfig into a form-field TreeNode. map picks a builder by the field key
 * first and then by the FilterType matched from the type string. Each builder fills in the key,
 * label, visibility and values. Dropdown and multi-checkbox values go through the injected
 * property mapper. Text inputs get a hint, an input type, a length cap and an initial value read
 * from the account details. The pickup-phone dropdown is built from the account's phone numbers.
 * The hidden-key list calls resources when the mapper is constructed, so resources must already
 * work at that point.
 */
package com.oblera.scm.evrezo.network.config.model.mapper

import app.account4.AccountProvider
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.network.common.model.NetworkProperty
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkPropertyToPropertyMapper
import com.oblera.scm.evrezo.network.config.model.NetworkFieldConfig
import model.field.FilterType
import app.form.config.CheckboxFieldConfig
import app.form.config.DropdownFieldConfig
import app.form.config.InputType as KeywordComposables
import app.form.config.MultiCheckBoxFieldConfig
import app.form.config.TextInputFieldConfig
import com.oblera.scm.evrezo.utils.Utils as DisclaimerFormatter
import app.forms.ErrorLogger
import listing.model.Property
import app.resources.StringResolver
import app.tree.TreeNode

class NetworkFieldConfigToFieldConfigMapper(
    private val propertyMapper: NetworkPropertyToPropertyMapper,
    private val resources: StringResolver,
    private val jfgLogs: ErrorLogger,
    private val accountProvider: AccountProvider,
) {

    // Fields with these keys are configured as not visible
    private val hiddenDynamicKeys: List<String> =
        listOf(
            resources.a(R.string.form_building_date_key),
            resources.a(R.string.form_wltp_range_key),
            resources.a(R.string.form_battery_capacity_key),
            resources.a(R.string.form_charging_connector_key),
            resources.a(R.string.form_current_battery_capacity_key),
            resources.a(R.string.form_charging_power_key),
            resources.a(R.string.form_rapid_charging_key),
            resources.a(R.string.form_green_license_plate_key),
            resources.a(R.string.form_highway_range_key),
            resources.a(R.string.form_winter_range_key),
        )

    /**
     * Maps each network property and drops any that the property mapper returns null for. It then
     * inserts a default entry at index 0, with value DEFAULT_FIRST_ITEM_VALUE and the field label
     * (or empty) as its label. Example: two values where the second maps to null give [default,
     * first]. A null list gives an empty list with no default entry, while an empty list still
     * gives the default entry alone.
     */
    private fun getDropdownValues(
        values: List<NetworkProperty>?,
        label: String?,
    ): List<Property> {
        return values?.mapNotNull {
            propertyMapper.map(it)
        }?.toMutableList()?.apply {
            val defaultFirstItem = Property(DEFAULT_FIRST_ITEM_VALUE, label.orEmpty())
            add(0, defaultFirstItem)
        }?.toList() ?: emptyList()
    }

    /**
     * Builds the ordinary dropdown config, then replaces its values entirely. The new list starts
     * with an add-new-phone entry, then the account's main phone, then the valid phones that
     * differ from it. Each phone entry keeps the raw number as its label and uses the
     * replaceInternationalPhonePrefix result as its value. Example: phone P with validPhones [P,
     * Q] gives [add-new, P, Q].
     */
    private fun getPickupPhoneConfig(networkFieldConfig: NetworkFieldConfig): DropdownFieldConfig {
        val dropdownFieldConfig = getDropdownConfig(networkFieldConfig)
        val pickupPhoneNumberValues =
            mutableListOf(
                Property(
                    value = DEFAULT_FIRST_ITEM_VALUE,
                    label = resources.a(R.string.add_new_phone),
                ),
            )

        val phone = accountProvider.fetchAccountDetails().phone
        phone?.let {
            val propertyName = DisclaimerFormatter.replaceInternationalPhonePrefix(it)
            pickupPhoneNumberValues.add(
                Property(
                    value = propertyName,
                    label = it,
                ),
            )
        }

        val phoneSuggestionValues = accountProvider.fetchAccountDetails().validPhones

        // filterNot skips the main phone so it does not appear twice in the list.
        pickupPhoneNumberValues.addAll(
            phoneSuggestionValues
                .filterNot { it == phone }
                .map {
                    val propertyName = DisclaimerFormatter.replaceInternationalPhonePrefix(it)
                    Property(
                        value = propertyName,
                        label = it,
                    )
                },
        )

        dropdownFieldConfig.values = pickupPhoneNumberValues.toList()
        return dropdownFieldConfig
    }

    /**
     * isVisible is false only for keys in hiddenDynamicKeys. Values come from getDropdownValues,
     * so they include the leading default entry.
     */
    private fun getDropdownConfig(networkFieldConfig: NetworkFieldConfig) =
        DropdownFieldConfig(
            key = networkFieldConfig.key,
            isVisible = !hiddenDynamicKeys.contains(networkFieldConfig.key),
            label = networkFieldConfig.label,
            values = getDropdownValues(networkFieldConfig.values, networkFieldConfig.label),
        )

    /**
     * Unlike the dropdown, these values get no default first entry, and a null values list becomes
     * empty.
     */
    private fun getMultiCheckBoxConfig(networkFieldConfig: NetworkFieldConfig) =
        MultiCheckBoxFieldConfig(
            key = networkFieldConfig.key,
            values =
                networkFieldConfig.values?.mapNotNull {
                    propertyMapper.map(it)
                } ?: emptyList(),
            isVisible = !hiddenDynamicKeys.contains(networkFieldConfig.key),
            label = networkFieldConfig.label,
        )

    /**
     * Only the key and label are passed, so no visibility or values are taken from the network
     * config here.
     */
    private fun getCheckBoxConfig(networkFieldConfig: NetworkFieldConfig) =
        CheckboxFieldConfig(
            key = networkFieldConfig.key,
            label = networkFieldConfig.label,
        )

    /**
     * The input type is the first entry whose valueOfTextInput equals extendedType, and falls back
     * to TEXT when none matches.
     */
    private fun getTextInputFieldConfig(networkFieldConfig: NetworkFieldConfig) =
        TextInputFieldConfig(
            key = networkFieldConfig.key,
            isVisible = !hiddenDynamicKeys.contains(networkFieldConfig.key),
            hint = getHint(networkFieldConfig),
            inputType = KeywordComposables.entries.asSequence().firstOrNull { it.valueOfTextInput == networkFieldConfig.extendedType }
                ?: KeywordComposables.TEXT,
            maxLength = setMaxLength(networkFieldConfig.key),
            initialValue = getTextFieldInitialValue(networkFieldConfig.key),
        )

    /**
     * Prefills pickup and invoice fields from the account. Name keys get the account name, and the
     * zipcode, city and street keys read the first stored address only. The pickup bank-account
     * key gets the bank account number. With no stored address, or for any other key, the result
     * is null.
     */
    private fun getTextFieldInitialValue(key: String): String? {
        return when (key) {
            resources.a(R.string.form_pickup_address_name_key),
            resources.a(R.string.form_invoice_address_name_key),
            -> accountProvider.fetchAccountDetails().name

            resources.a(R.string.form_zipcode_key),
            resources.a(R.string.form_pickup_zipcode_key),
            resources.a(R.string.form_invoice_zipcode_key),
            ->
                accountProvider.fetchAccountDetails().addresses.firstOrNull()?.zipcode?.toString()

            resources.a(R.string.form_pickup_city_key),
            resources.a(R.string.form_invoice_city_key),
            -> accountProvider.fetchAccountDetails().addresses.firstOrNull()?.city

            resources.a(R.string.form_pickup_street_key),
            resources.a(R.string.form_invoice_street_key),
            -> accountProvider.fetchAccountDetails().addresses.firstOrNull()?.street

            resources.a(R.string.form_pickup_bank_account_number_key) -> accountProvider
                .fetchAccountDetails().bankAccountNumber
            else -> null
        }
    }

    /**
     * For the age-group min and max keys, the label is passed to resources.b together with the
     * from or till string. In those cases a null label gives a null hint, and all other keys use
     * the label unchanged.
     */
    private fun getHint(networkFieldConfig: NetworkFieldConfig): String? {
        return when (networkFieldConfig.key) {
            resources.a(R.string.form_age_group_min_key) -> {
                networkFieldConfig.label?.let { resources.b(R.string.from, it) }
            }

            resources.a(R.string.form_age_group_max_key) -> {
                networkFieldConfig.label?.let { resources.b(R.string.till, it) }
            }

            else -> networkFieldConfig.label
        }
    }

    /**
     * Example: any of the three zipcode keys caps input at 4 characters, the street-number key at
     * 5, and every other key at 1000.
     */
    private fun setMaxLength(key: String): Int {
        return when (key) {
            resources.a(R.string.form_zipcode_key),
            resources.a(R.string.form_pickup_zipcode_key),
            resources.a(R.string.form_invoice_zipcode_key),
            -> ZIP_CODE_LENGTH

            resources.a(R.string.form_jfg_street_number_key) -> STREET_NUMBER_LENGTH
            // Default length for all other fields
            else -> 1000
        }
    }

    /**
     * The pickup-phone key is checked before the type, so that field always becomes the phone
     * dropdown whatever its type string says. For other keys, the type string is matched to a
     * FilterType, with UNKNOWN when nothing matches. TEXTFIELD and TEXTAREA share the text-input
     * builder.
     */
    fun map(networkFieldConfig: NetworkFieldConfig): TreeNode? {
        val filterType = FilterType.values().firstOrNull { it.value == networkFieldConfig.type } ?: FilterType.UNKNOWN
        return when {
            networkFieldConfig.key == resources.a(R.string.form_pickup_phone_key) -> {
                getPickupPhoneConfig(networkFieldConfig)
            }

            filterType == FilterType.TEXTFIELD ||
                filterType == FilterType.TEXTAREA -> {
                getTextInputFieldConfig(networkFieldConfig)
            }

            filterType == FilterType.CHECKBOX -> {
                getCheckBoxConfig(networkFieldConfig)
            }

            filterType == FilterType.MULTICHECKBOX -> {
                getMultiCheckBoxConfig(networkFieldConfig)
            }

            filterType == FilterType.DROPDOWNLIST -> {
                getDropdownConfig(networkFieldConfig)
            }

            else -> {
                // Types with no builder, UNKNOWN included, are logged and return null, so callers
                // must handle a missing node.
                jfgLogs.logError("Unsupported config type: ${networkFieldConfig.type}")
                null
            }
        }
    }

    companion object {
        const val STREET_NUMBER_LENGTH = 5
        const val ZIP_CODE_LENGTH = 4
        /**
         * Value of the placeholder entry that starts dropdown lists; the add-new-phone entry uses
         * it too.
         */
        const val DEFAULT_FIRST_ITEM_VALUE = "DEFAULT_FIRST_ITEM_VALUE"
    }
}
