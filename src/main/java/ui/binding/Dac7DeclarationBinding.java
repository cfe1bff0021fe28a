/*
 * Builds a typed binding for the DAC7 form: bind looks up all 26 ids of IDS in one loop, and the
 * private constructor hands out the found views by position, casting each to its widget type. The
 * first three views are grouped into an InfoBox, and the next three into a DeclarationBinding over
 * the success alert. An index in IDS and the index the constructor reads must stay in step:
 * inserting an id shifts every later field. bind throws before constructing anything if a view is
 * missing.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.oblera.iberica.evrezo.R;

/**
 * The view binding of view_dac7_declaration.xml, the private seller's DAC7 declaration form
 * (Dac7DeclarationView), with the views it binds: the info box, the success alert, the error
 * banner, the personal and tax fields, the "no tax number" box, the cards and the buttons.
 */
public final class Dac7DeclarationBinding implements androidx.viewbinding.ViewBinding {

    /** The info box above the form: its title, text and "more" link. */
    public static final class InfoBox {
        /**
         * Typed as plain View, so these take any widget without a cast.
         */
        public final View title;
        public final View description;
        public final View moreInfo;

        /**
         * Package-private, so only code in this package builds an InfoBox.
         */
        InfoBox(View title, View description, View moreInfo) {
            this.title = title;
            this.description = description;
            this.moreInfo = moreInfo;
        }
    }

    public final ConstraintLayout root;
    public final InfoBox dac7Info;
    /**
     * A DeclarationBinding reused over the success alert's container, close icon and message
     * instead of three separate fields.
     */
    public final DeclarationBinding successAlertBinding;
    public final View declarationCard;
    public final View declarationNotAvailableCard;
    public final TextInputLayout firstNameLayout;
    public final TextInputLayout lastNameLayout;
    public final TextInputLayout birthDateLayout;
    public final TextInputEditText birthDateInput;
    public final TextInputLayout taxRegionLayout;
    public final MaterialAutoCompleteTextView taxRegionSpinner;
    public final TextInputLayout taxIdLayout;
    public final MaterialCheckBox hasNoTaxIdCheckbox;
    public final TextInputLayout birthPlaceLayout;
    public final TextInputLayout zipCodeLayout;
    public final TextInputLayout cityLayout;
    public final TextInputLayout addressLayout;
    public final TextInputLayout heaNumberLayout;
    public final MaterialButton declarationButton;
    public final MaterialButton cancelButton;
    public final MaterialButton saveButton;
    /** The form's error banner (an AlertBanner). */
    public final View errorBanner;
    /** Shown while a declaration waits for processing. */
    public final View pendingLabel;

    /**
     * v must be in IDS order; a view found under an id but of another type, such as a plain
     * EditText at index 13, throws ClassCastException here.
     */
    private Dac7DeclarationBinding(ConstraintLayout root, View[] v) {
        this.root = root;
        this.dac7Info = new InfoBox(v[0], v[1], v[2]);
        // The alert's container at index 3 must be a ConstraintLayout, its icon at index 4 an
        // ImageView and its message at index 5 a MaterialTextView.
        this.successAlertBinding = new DeclarationBinding((ConstraintLayout) v[3], (ImageView) v[4], (MaterialTextView) v[5], 2);
        this.declarationCard = v[6];
        this.declarationNotAvailableCard = v[7];
        this.firstNameLayout = (TextInputLayout) v[8];
        this.lastNameLayout = (TextInputLayout) v[9];
        this.birthDateLayout = (TextInputLayout) v[10];
        this.birthDateInput = (TextInputEditText) v[11];
        this.taxRegionLayout = (TextInputLayout) v[12];
        this.taxRegionSpinner = (MaterialAutoCompleteTextView) v[13];
        this.taxIdLayout = (TextInputLayout) v[14];
        this.hasNoTaxIdCheckbox = (MaterialCheckBox) v[15];
        this.birthPlaceLayout = (TextInputLayout) v[16];
        this.zipCodeLayout = (TextInputLayout) v[17];
        this.cityLayout = (TextInputLayout) v[18];
        this.addressLayout = (TextInputLayout) v[19];
        this.heaNumberLayout = (TextInputLayout) v[20];
        this.declarationButton = (MaterialButton) v[21];
        this.cancelButton = (MaterialButton) v[22];
        this.saveButton = (MaterialButton) v[23];
        // The last two are kept as View, so no cast is applied.
        this.errorBanner = v[24];
        this.pendingLabel = v[25];
    }

    /**
     * Position is the contract: index i becomes v[i]. For example, R.id.birthDateInput at index 11
     * lands in birthDateInput.
     */
    private static final int[] IDS = {
            R.id.dac7InfoTitle, R.id.dac7InfoDescription, R.id.dac7InfoMore,
            R.id.successAlert, R.id.successAlertClose, R.id.successAlertMessage,
            R.id.declarationCard, R.id.declarationNotAvailableCard,
            R.id.firstNameLayout, R.id.lastNameLayout, R.id.birthDateLayout, R.id.birthDateInput,
            R.id.taxRegionLayout, R.id.taxRegionSpinner, R.id.taxIdLayout, R.id.hasNoTaxIdCheckbox,
            R.id.birthPlaceLayout, R.id.zipCodeLayout, R.id.cityLayout, R.id.addressLayout, R.id.heaNumberLayout,
            R.id.declarationButton, R.id.cancelButton, R.id.saveButton, R.id.errorBanner, R.id.pendingLabel,
    };

    /** Binds the inflated layout; a view missing from it throws, naming its id. */
    public static Dac7DeclarationBinding bind(View rootView) {
        // The array is sized from IDS, so adding an id grows it, but the constructor must also
        // read the new index.
        View[] views = new View[IDS.length];
        for (int i = 0; i < IDS.length; i++) {
            // findViewById searches the whole subtree below rootView, so ids inside included
            // layouts are found as well.
            views[i] = rootView.findViewById(IDS[i]);
            if (views[i] == null) {
                // getResourceName turns the int id into its readable resource name; the loop stops
                // at the first missing id, so only that one is reported.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(IDS[i]));
            }
        }
        // The root is cast only after every lookup has succeeded; a root that is not a
        // ConstraintLayout throws ClassCastException here.
        return new Dac7DeclarationBinding((ConstraintLayout) rootView, views);
    }

    @Override
    public View getRoot() {
        // The interface asks for a View, while the public root field keeps the ConstraintLayout
        // type.
        return this.root;
    }
}
