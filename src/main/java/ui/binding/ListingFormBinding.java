/*
 * Binds the FTTV declaration form, view_fttv_declaration. inflate creates the view and hands it to
 * bind, which looks each child up once, wraps the info, success and permanent alert parts in
 * nested bindings, and passes everything to the constructor in a fixed order. Field names differ
 * from the ids the views were found by, so each getter exposes its field under that layout id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.ui.view.AlertBanner;

import app.dispatch3.FttvInfoBinding;

public final class ListingFormBinding implements androidx.viewbinding.ViewBinding {
    public final MaterialButton buttonCancel;
    public final MaterialButton buttonPublish;
    public final MaterialButton buttonSave;
    public final ConstraintLayout content;
    public final FttvInfoBinding declarationHolder;
    public final DeclarationBinding declarationView;
    /**
     * A ConstraintLayout Group, which refers to views by id rather than containing them;
     * getViewGroupProPart returns it.
     */
    public final Group formFields;
    public final MaterialCardView imageContainer;
    public final MaterialTextView labelPrice;
    public final MaterialTextView labelTitle;
    public final InfoBoxBinding photoHolder;
    public final RadioButton radioDealer;
    public final TextInputLayout priceLayout;
    public final RadioButton radioSeller;
    public final AlertBanner stateBanner;
    public final TextInputEditText textPrice;
    public final TextInputLayout textTitle;
    public final TextInputEditText titleInput;

    /**
     * Order decides the field: the first two MaterialButtons become buttonCancel and buttonPublish
     * and the third, after the two radio buttons, buttonSave; the first TextInputLayout and
     * TextInputEditText go to textTitle and titleInput, the second pair to priceLayout and
     * textPrice; the first RadioButton is radioDealer.
     */
    public ListingFormBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, MaterialButton materialButton2, MaterialCardView materialCardView, TextInputLayout textInputLayout, TextInputEditText textInputEditText, MaterialTextView materialTextView, MaterialTextView materialTextView2, TextInputLayout textInputLayout2, TextInputEditText textInputEditText2, AlertBanner alertBanner, FttvInfoBinding fttvInfoBinding, DeclarationBinding declarationBinding, RadioButton radioButton, RadioButton radioButton2, MaterialButton materialButton3, InfoBoxBinding infoBoxBinding, Group group) {
        this.content = constraintLayout;
        this.buttonCancel = materialButton;
        this.buttonPublish = materialButton2;
        this.imageContainer = materialCardView;
        this.textTitle = textInputLayout;
        this.titleInput = textInputEditText;
        this.labelTitle = materialTextView;
        this.labelPrice = materialTextView2;
        this.priceLayout = textInputLayout2;
        this.textPrice = textInputEditText2;
        this.stateBanner = alertBanner;
        this.declarationHolder = fttvInfoBinding;
        this.declarationView = declarationBinding;
        this.radioDealer = radioButton;
        this.radioSeller = radioButton2;
        this.buttonSave = materialButton3;
        this.photoHolder = infoBoxBinding;
        this.formFields = group;
    }

    @Override
    public final View getRoot() {
        return this.content;
    }

    // The FTTV declaration form (FttvDeclarationView) reads the views under their layout names.
    public MaterialButton getCancelButton() { return buttonCancel; }
    /**
     * For example, getDeclarationTaxNumberValue returns textPrice, which bind fills from
     * declarationTaxNumberValue, and getRadioDeclarationPrivate returns radioSeller, found at
     * radioDeclarationPrivate.
     */
    public MaterialButton getDeclarationButton() { return buttonPublish; }
    public MaterialButton getSaveButton() { return buttonSave; }
    public MaterialCardView getDeclarationCard() { return imageContainer; }
    public TextInputLayout getDeclarationCompanyName() { return textTitle; }
    public TextInputEditText getDeclarationCompanyNameValue() { return titleInput; }
    public MaterialTextView getDeclarationDescription() { return labelTitle; }
    public MaterialTextView getDeclarationRadioGroupInlineError() { return labelPrice; }
    public TextInputLayout getDeclarationTaxNumber() { return priceLayout; }
    public TextInputEditText getDeclarationTaxNumberValue() { return textPrice; }
    public AlertBanner getErrorAlert() { return stateBanner; }
    public FttvInfoBinding getFttvInfo() { return declarationHolder; }
    public InfoBoxBinding getPermanentAlert() { return photoHolder; }
    public DeclarationBinding getSuccessAlert() { return declarationView; }
    public RadioButton getRadioDeclarationCompany() { return radioDealer; }
    public RadioButton getRadioDeclarationPrivate() { return radioSeller; }
    public Group getViewGroupProPart() { return formFields; }
    /**
     * Looked up on every call instead of stored; returns null when the layout has no pendingLabel.
     */
    public View getPendingLabel() { return content.findViewById(R.id.pendingLabel); }

    /** Inflates the FTTV declaration form (view_fttv_declaration) into parent. */
    public static ListingFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply the root's LayoutParams;
        // attaching, if asked for, happens through addView just after.
        View root = inflater.inflate(R.layout.view_fttv_declaration, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * root must be a ConstraintLayout and must contain fttvInfo and successAlert, the latter also
     * a ConstraintLayout, because their children are looked up through them and a null there
     * throws NullPointerException.
     */
    public static ListingFormBinding bind(View root) {
        // The info and success children are searched inside their own containers, not across the
        // whole root.
        View info = root.findViewById(R.id.fttvInfo);
        View success = root.findViewById(R.id.successAlert);
        // A view of the wrong type for its parameter throws ClassCastException from findViewById's
        // inferred cast; any other missing id becomes a null field.
        return new ListingFormBinding((ConstraintLayout) root,
                root.findViewById(R.id.cancelButton), root.findViewById(R.id.declarationButton),
                root.findViewById(R.id.declarationCard),
                root.findViewById(R.id.declarationCompanyName), root.findViewById(R.id.declarationCompanyNameValue),
                root.findViewById(R.id.declarationDescription), root.findViewById(R.id.declarationRadioGroupInlineError),
                root.findViewById(R.id.declarationTaxNumber), root.findViewById(R.id.declarationTaxNumberValue),
                root.findViewById(R.id.errorAlert),
                new FttvInfoBinding(info, info.findViewById(R.id.fttvInfoDescription), info.findViewById(R.id.fttvInfoLink), info.findViewById(R.id.fttvInfoTitle), 21),
                new DeclarationBinding((ConstraintLayout) success, success.findViewById(R.id.successAlertClose), success.findViewById(R.id.successAlertMessage), 2),
                root.findViewById(R.id.radioDeclarationCompany), root.findViewById(R.id.radioDeclarationPrivate),
                root.findViewById(R.id.saveButton),
                InfoBoxBinding.bind(root.findViewById(R.id.permanentAlert)),
                root.findViewById(R.id.viewGroupProPart));
    }
}
