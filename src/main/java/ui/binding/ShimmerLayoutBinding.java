package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.oblera.iberica.evrezo.R;

/**
 * View binding of the loading placeholder of the home page's ad sections (view_shimmer_section),
 * written by hand: the root and the section title (read as title and titleRectangle); the whole
 * placeholder is the click target.
 */
public final class ShimmerLayoutBinding implements ViewBinding {
    public final View root;
    public final TextView title;
    public final TextView titleRectangle;
    public final View clickTarget;

    public ShimmerLayoutBinding(View root, TextView title) {
        this.root = root;
        this.title = title;
        this.titleRectangle = title;
        this.clickTarget = root;
    }

    public static ShimmerLayoutBinding bind(View view) {
        TextView title = view.findViewById(R.id.shimmer_title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.shimmer_title));
        }
        return new ShimmerLayoutBinding(view, title);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
