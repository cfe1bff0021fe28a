/*
 * Binds the address step's layout. inflate creates the view under a given parent and adds it
 * there, and the private constructor fills each public final field from that root. The ordered-ad
 * card and the taxpayer block are grouped into nested holder classes and the terms block into its
 * own TermsBinding. The fields are final, so a binding stays tied to the view tree it was created
 * with.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.oblera.iberica.evrezo.R;

/**
 * The d2d flow's address step (address_view), as com.oblera.scm.evrezo.d2d.flow.addresses.AddressView
 * inflates it into itself: the ordered ad's card, the phone check (account numbers or a new number with
 * its code), the main address, comment and bank account, the buyer's contact, the taxpayer type, the
 * invoice address, the terms block and the step's button.
 */
public final class AddressViewBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;
    public final AdSample adSample;
    public final TextView mainTitle;
    public final View phoneValidationValidNumbersDropdown;
    public final TextInputLayout phoneValidationValidNumbersLayout;
    public final View phoneValidationGroup;
    public final EditText phoneValidationNewNumberEdit;
    public final Button phoneValidationSendCodeButton;
    public final TextInputLayout phoneValidationCodeLayout;
    public final Button phoneValidationVerifyButton;
    public final EditText mainNameEdit;
    public final EditText mainZipcodeEdit;
    public final EditText mainCityEdit;
    public final EditText mainStreetEdit;
    public final View mainCommentLayout;
    public final EditText mainCommentEdit;
    public final View mainBankAccountNumberLayout;
    public final EditText mainBankAccountNumberEdit;
    public final View d2dContactLayout;
    public final EditText d2dContactNameEdit;
    public final EditText d2dContactEmailEdit;
    public final TaxPayerType taxPayerTypeLayout;
    /**
     * The checkbox and the invoice container are plain lookups here; nothing in this class links
     * the checkbox to the container's visibility.
     */
    public final CheckBox invoiceSameAddressCheckbox;
    public final View invoiceContainer;
    public final EditText invoiceNameEdit;
    public final EditText invoiceZipcodeEdit;
    public final EditText invoiceCityEdit;
    public final EditText invoiceStreetEdit;
    public final TextInputLayout invoiceTaxNumberLayout;
    public final EditText invoiceTaxNumberEdit;
    public final TermsBinding terms;
    public final Button continueButton;

    /** The ordered ad: its card, image, title and price. */
    public static final class AdSample {
        public final View card;
        public final ImageView image;
        public final TextView titleText;
        public final TextView priceText;

        /**
         * Searches the whole address view rather than the card alone, so these ids must be unique
         * across the layout.
         */
        AdSample(View rootView) {
            card = rootView.findViewById(R.id.ad_sample_card);
            image = rootView.findViewById(R.id.ad_sample_image);
            titleText = rootView.findViewById(R.id.ad_sample_title);
            priceText = rootView.findViewById(R.id.ad_sample_price);
        }
    }

    /** The taxpayer type dropdown and the tax number's title. */
    public static final class TaxPayerType {
        public final View root;
        public final Spinner taxPayerTypeSpinner;
        public final TextView taxNumberTitle;

        /**
         * root is the tax_payer_type_layout view itself. The spinner and the title are found from
         * the outer root, not from inside that view.
         */
        TaxPayerType(View rootView) {
            root = rootView.findViewById(R.id.tax_payer_type_layout);
            taxPayerTypeSpinner = rootView.findViewById(R.id.tax_payer_type_spinner);
            taxNumberTitle = rootView.findViewById(R.id.tax_number_title);
        }
    }

    /**
     * Private, so inflate is the only way to build a binding. The order of the assignments has no
     * effect, since each one is an independent lookup.
     */
    private AddressViewBinding(View rootView) {
        this.rootView = rootView;
        adSample = new AdSample(rootView);
        mainTitle = rootView.findViewById(R.id.main_title);
        phoneValidationValidNumbersDropdown = rootView.findViewById(R.id.phone_validation_valid_numbers_dropdown);
        phoneValidationValidNumbersLayout = rootView.findViewById(R.id.phone_validation_valid_numbers_layout);
        phoneValidationGroup = rootView.findViewById(R.id.phone_validation_group);
        phoneValidationNewNumberEdit = rootView.findViewById(R.id.phone_validation_new_number_edit);
        phoneValidationSendCodeButton = rootView.findViewById(R.id.phone_validation_send_code_button);
        phoneValidationCodeLayout = rootView.findViewById(R.id.phone_validation_code_layout);
        phoneValidationVerifyButton = rootView.findViewById(R.id.phone_validation_verify_button);
        mainNameEdit = rootView.findViewById(R.id.main_name_edit);
        mainZipcodeEdit = rootView.findViewById(R.id.main_zipcode_edit);
        mainCityEdit = rootView.findViewById(R.id.main_city_edit);
        mainStreetEdit = rootView.findViewById(R.id.main_street_edit);
        mainCommentLayout = rootView.findViewById(R.id.main_comment_layout);
        mainCommentEdit = rootView.findViewById(R.id.main_comment_edit);
        mainBankAccountNumberLayout = rootView.findViewById(R.id.main_bank_account_number_layout);
        mainBankAccountNumberEdit = rootView.findViewById(R.id.main_bank_account_number_edit);
        d2dContactLayout = rootView.findViewById(R.id.d2d_contact_layout);
        d2dContactNameEdit = rootView.findViewById(R.id.d2d_contact_name_edit);
        d2dContactEmailEdit = rootView.findViewById(R.id.d2d_contact_email_edit);
        taxPayerTypeLayout = new TaxPayerType(rootView);
        invoiceSameAddressCheckbox = rootView.findViewById(R.id.invoice_same_address_checkbox);
        invoiceContainer = rootView.findViewById(R.id.invoice_container);
        invoiceNameEdit = rootView.findViewById(R.id.invoice_name_edit);
        invoiceZipcodeEdit = rootView.findViewById(R.id.invoice_zipcode_edit);
        invoiceCityEdit = rootView.findViewById(R.id.invoice_city_edit);
        invoiceStreetEdit = rootView.findViewById(R.id.invoice_street_edit);
        invoiceTaxNumberLayout = rootView.findViewById(R.id.invoice_tax_number_layout);
        invoiceTaxNumberEdit = rootView.findViewById(R.id.invoice_tax_number_edit);
        // Unlike the nested groups, terms is built by TermsBinding.bind from the view with id
        // terms rather than from the outer root.
        terms = TermsBinding.bind(rootView.findViewById(R.id.terms));
        continueButton = rootView.findViewById(R.id.continue_button);
    }

    /** Inflates address_view into parent (attached) and binds it. */
    public static AddressViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing parent with attachToRoot false lets the root's layout_ attributes become layout
        // params for that parent without adding the view. The next line adds it, so parent must
        // not be null.
        View rootView = inflater.inflate(R.layout.address_view, parent, false);
        // Appended as the parent's last child; calling inflate twice on one parent adds two
        // address views.
        parent.addView(rootView);
        return new AddressViewBinding(rootView);
    }

    @Override
    public View getRoot() {
        // The inflated address_view root, already a child of the parent given to inflate.
        return rootView;
    }
}
