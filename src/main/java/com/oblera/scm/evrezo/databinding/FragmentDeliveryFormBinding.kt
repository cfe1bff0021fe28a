/*
 * Inflates fragment_delivery_form into a ScrollView and looks up every view the form uses once, in
 * declaration order, when the binding is built. The views follow the form's sections: delivery
 * method and provider, personal details, phone validation, locker details, delivery address,
 * billing details, payment summary, and the order section with its button. The included locker row
 * gets its own nested binding. A missing id throws at construction, since every property is
 * non-null.
 */
package com.oblera.scm.evrezo.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R

/** View binding of `fragment_delivery_form.xml` (the buyer's delivery form), written by hand with the views `DeliveryFormFragment` reads. */
class FragmentDeliveryFormBinding(private val rootView: ScrollView) : ViewBinding {
    override fun getRoot(): ScrollView = rootView

    /**
     * Typed only as View, so callers reach nothing but View members through it.
     */
    val formDeliveryBack: View = rootView.findViewById(R.id.form_delivery_back)
    /**
     * The delivery method row; the provider logo, title and subtitle after it belong to this row.
     */
    val deliveryMethodContainer: View = rootView.findViewById(R.id.delivery_method_container)
    val providerLogo: ImageView = rootView.findViewById(R.id.provider_logo)
    val deliveryButtonTitleText: TextView = rootView.findViewById(R.id.delivery_button_title_text)
    val deliveryButtonSubtitle: TextView = rootView.findViewById(R.id.delivery_button_subtitle)
    /**
     * The personal name and email inputs are exposed only as edit texts, without their
     * TextInputLayouts.
     */
    val formDeliveryPersonalNameEdit: TextInputEditText = rootView.findViewById(R.id.form_delivery_personal_name_edit)
    val formDeliveryPersonalEmailEdit: TextInputEditText = rootView.findViewById(R.id.form_delivery_personal_email_edit)
    /**
     * Phone validation: one TextInputLayout to pick among validated numbers and one for a new
     * number, followed by the group, the code request button, the code input and the confirm
     * button.
     */
    val phoneValidationValidatedNumbers: TextInputLayout = rootView.findViewById(R.id.phone_validation_validated_numbers)
    val phoneValidationNewNumber: TextInputLayout = rootView.findViewById(R.id.phone_validation_new_number)
    val phoneValidationGroup: View = rootView.findViewById(R.id.phone_validation_group)
    val phoneValidationRequestCodeButton: View = rootView.findViewById(R.id.phone_validation_request_code_button)
    val phoneValidationConfirmationCode: TextInputLayout = rootView.findViewById(R.id.phone_validation_confirmation_code)
    val phoneValidationConfirmationButton: View = rootView.findViewById(R.id.phone_validation_confirmation_button)
    /**
     * Locker details: the address, a container holding the opening days and times, and an info
     * container with its text, each container exposed apart from the texts inside it.
     */
    val d2dOrderLockerAddress: TextView = rootView.findViewById(R.id.d2d_order_locker_address)
    val d2dOrderLockerOpeningTimesContainer: View = rootView.findViewById(R.id.d2d_order_locker_opening_times_container)
    val d2dOrderLockerOpeningDays: TextView = rootView.findViewById(R.id.d2d_order_locker_opening_days)
    val d2dOrderLockerOpeningTimes: TextView = rootView.findViewById(R.id.d2d_order_locker_opening_times)
    val d2dOrderLockerInfoContainer: View = rootView.findViewById(R.id.d2d_order_locker_info_container)
    val d2dOrderLockerInfo: TextView = rootView.findViewById(R.id.d2d_order_locker_info)
    /**
     * Delivery address section: a header and a container, then the name, zipcode, city, street and
     * comment inputs as edit texts only.
     */
    val deliveryAddressHeader: View = rootView.findViewById(R.id.delivery_address_header)
    val deliveryAddressContainer: View = rootView.findViewById(R.id.delivery_address_container)
    val formDeliveryAddressNameEdit: TextInputEditText = rootView.findViewById(R.id.form_delivery_address_name_edit)
    val formDeliveryAddressZipcodeEdit: TextInputEditText = rootView.findViewById(R.id.form_delivery_address_zipcode_edit)
    val formDeliveryAddressCityEdit: TextInputEditText = rootView.findViewById(R.id.form_delivery_address_city_edit)
    val formDeliveryAddressStreetEdit: TextInputEditText = rootView.findViewById(R.id.form_delivery_address_street_edit)
    val formDeliveryAddressCommentEdit: TextInputEditText = rootView.findViewById(R.id.form_delivery_address_comment_edit)
    /**
     * Billing section: the same-as-address checkbox and a tax payer type dropdown come first. Then
     * tax number, name, zipcode, city and street each expose both their TextInputLayout and their
     * edit text, unlike the address inputs above.
     */
    val billingDetailsHeader: View = rootView.findViewById(R.id.billing_details_header)
    val billingDetailsContainer: View = rootView.findViewById(R.id.billing_details_container)
    val formDeliveryAccountingSameAsAddressCheckbox: CheckBox = rootView.findViewById(R.id.form_delivery_accounting_same_as_address_checkbox)
    val formDeliveryAccountingTaxPayerTypeEdit: AutoCompleteTextView = rootView.findViewById(R.id.form_delivery_accounting_tax_payer_type_edit)
    val formDeliveryAccountingTaxNumber: TextInputLayout = rootView.findViewById(R.id.form_delivery_accounting_tax_number)
    val formDeliveryAccountingTaxNumberEdit: TextInputEditText = rootView.findViewById(R.id.form_delivery_accounting_tax_number_edit)
    val formDeliveryAccountingName: TextInputLayout = rootView.findViewById(R.id.form_delivery_accounting_name)
    val formDeliveryAccountingNameEdit: TextInputEditText = rootView.findViewById(R.id.form_delivery_accounting_name_edit)
    val formDeliveryAccountingZipcode: TextInputLayout = rootView.findViewById(R.id.form_delivery_accounting_zipcode)
    val formDeliveryAccountingZipcodeEdit: TextInputEditText = rootView.findViewById(R.id.form_delivery_accounting_zipcode_edit)
    val formDeliveryAccountingCity: TextInputLayout = rootView.findViewById(R.id.form_delivery_accounting_city)
    val formDeliveryAccountingCityEdit: TextInputEditText = rootView.findViewById(R.id.form_delivery_accounting_city_edit)
    val formDeliveryAccountingStreet: TextInputLayout = rootView.findViewById(R.id.form_delivery_accounting_street)
    val formDeliveryAccountingStreetEdit: TextInputEditText = rootView.findViewById(R.id.form_delivery_accounting_street_edit)
    /**
     * The payment summary: item price, delivery fee and total price, each a plain TextView.
     */
    val formDeliveryPaymentGrossPrice: TextView = rootView.findViewById(R.id.form_delivery_payment_gross_price)
    val formDeliveryPaymentGrossDeliveryFee: TextView = rootView.findViewById(R.id.form_delivery_payment_gross_delivery_fee)
    val formDeliveryPaymentGrossTotalPrice: TextView = rootView.findViewById(R.id.form_delivery_payment_gross_total_price)
    /**
     * The order section's provider logo, consent text and terms text, separate from the delivery
     * method row's logo.
     */
    val formDeliveryProviderLogo: ImageView = rootView.findViewById(R.id.form_delivery_provider_logo)
    val formDeliveryOrderConsent: TextView = rootView.findViewById(R.id.form_delivery_order_consent)
    val formDeliveryOrderTerms: TextView = rootView.findViewById(R.id.form_delivery_order_terms)
    val deliveryFormOrderButton: View = rootView.findViewById(R.id.delivery_form_order_button)
    /**
     * SelectLocker searches only inside the included row's root, so its lookups cannot pick up a
     * same-id view elsewhere in the form.
     */
    val includeSelectLocker = SelectLocker(rootView.findViewById(R.id.include_select_locker))

    /** The locker choice's row: its title (a tap opens the locker list) and the chosen locker's name. */
    class SelectLocker(private val rootView: View) : ViewBinding {
        override fun getRoot(): View = rootView
        // Both lookups run on the included row's root, not on the form's ScrollView.
        val lockerSelectionTitle: TextView = rootView.findViewById(R.id.locker_selection_title)
        val lockerTitle: TextView = rootView.findViewById(R.id.locker_title)
    }

    companion object {
        /**
         * Inflated with no parent; the cast requires the layout's root to be a ScrollView.
         */
        fun inflate(inflater: LayoutInflater) =
            FragmentDeliveryFormBinding(inflater.inflate(R.layout.fragment_delivery_form, null, false) as ScrollView)
    }
}
