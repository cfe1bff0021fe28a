package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding R8 merged under this name, written from its callers:
 * kind 1 is the verified phone row of view_account_validated_phone (VerifiedPhoneView), its more
 * button and its number text; kind 2 is the DAC7 form's success alert (container, message, close
 * button). HideRootClickListener hides the root.
 */
public final class DeclarationBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final ImageView moreButton;
    public final MaterialTextView phoneText;
    public final int kind;

    public DeclarationBinding(ConstraintLayout root, ImageView moreButton, MaterialTextView phoneText, int kind) {
        this.root = root;
        this.moreButton = moreButton;
        this.phoneText = phoneText;
        this.kind = kind;
    }

    /** Kind 2, the success alert of the DAC7 declaration form: its box, text and close button. */
    public ConstraintLayout getContainer() {
        return this.root;
    }

    public MaterialTextView getMessage() {
        return this.phoneText;
    }

    public ImageView getCloseButton() {
        return this.moreButton;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
