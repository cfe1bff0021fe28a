package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Callers that need the image or text view must look it up through root, because this binding
 * keeps only root.
 */
public final class ImageTextBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;

    // Only the root view is kept; the image and text views are not stored.
    public ImageTextBinding(ConstraintLayout constraintLayout, ImageView imageView, MaterialTextView materialTextView) {
        this.root = constraintLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
