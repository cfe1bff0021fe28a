/*
 * Compound view that shows a validated phone number next to an options icon. It inflates its
 * layout, adds it as a child and binds both required child views, throwing if either is absent
 * from the layout.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

import com.google.android.material.textview.MaterialTextView;
import com.oblera.iberica.evrezo.R;

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import ui.binding.DeclarationBinding;

public final class VerifiedPhoneView extends ConstraintLayout {
    
    public final DeclarationBinding binding;

    public String phoneNumber;

    public VerifiedPhoneView(FragmentContextWrapper context) {
        super(context, null, 0);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflates without attaching, so the root can go to DeclarationBinding and then be added
        // as a single child.
        View view = inflater.inflate(R.layout.view_account_validated_phone, this, false);

        addView(view);

        // Holds the ID being searched for, so the exception names the first view that was not
        // found.
        int id = R.id.imageViewOptions;
        ImageView imageViewOptions = (ImageView) ViewFinder.findDescendantView(view, R.id.imageViewOptions);

        if (imageViewOptions != null) {
            id = R.id.phoneNumber;
            MaterialTextView phoneNumberView = (MaterialTextView) ViewFinder.findDescendantView(view, R.id.phoneNumber);

            if (phoneNumberView != null) {
                binding = new DeclarationBinding((ConstraintLayout) view, imageViewOptions, phoneNumberView, 1);

                return;
            }
        }

        // Reached only when a required child is missing: the ID of imageViewOptions if it failed,
        // otherwise that of phoneNumber.
        String resourceName = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
