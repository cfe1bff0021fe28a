package ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.oblera.scm.evrezo.ui.view.AlertBanner;

import app.dispatch3.FttvInfoBinding;

/**
 * Holds the views of one inflated form layout; getRoot always returns the ConstraintLayout passed
 * first to the constructor.
 */
public final class ListingFormBinding implements androidx.viewbinding.ViewBinding {
    public final MaterialButton buttonCancel;
    public final MaterialButton buttonPublish;
    public final MaterialButton buttonSave;
    public final ConstraintLayout content;
    public final FttvInfoBinding declarationHolder;
    public final DeclarationBinding declarationView;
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
     * Argument order differs from field order: the third MaterialButton (buttonSave) comes after
     * the two RadioButtons. Arguments of the same type can be swapped and still compile, so a swap
     * quietly binds the wrong view.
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
}
