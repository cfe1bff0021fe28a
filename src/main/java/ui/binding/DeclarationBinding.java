package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding R8 merged under this name (the first commit lacks it), written from its callers:
 * kind 1 is the verified phone row of view_account_validated_phone (VerifiedPhoneView), its more
 * button and its number text; HideRootClickListener hides the root.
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

    @Override
    public View getRoot() {
        return this.root;
    }
}
