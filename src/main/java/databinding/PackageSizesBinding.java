/*
 * Finds the package size step's views once by id under a root that already holds the inflated
 * layout, and keeps them as fields. The view can then read and fill the four size fields, work
 * with their input layouts, show the suggested category and react to the button. Unlike an
 * inflating binding, bind only searches a tree that already exists. Because the constructor is
 * private, bind is the only way to build one.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.oblera.iberica.evrezo.R;

/**
 * The d2d flow's package size step (package_sizes_view), as
 * com.oblera.scm.evrezo.d2d.flow.packagesizes.PackageSizesView binds it over itself once the layout is
 * inflated into it: the four size fields with their input layouts (hints), the suggested box category
 * (group and text) and the step's button.
 */
public final class PackageSizesBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;
    public final EditText d2dPackageSizesHeightEdit;
    public final EditText d2dPackageSizesWidthEdit;
    public final EditText d2dPackageSizesLengthEdit;
    public final EditText d2dPackageSizesWeightEdit;
    public final TextInputLayout heightLayout;
    public final TextInputLayout widthLayout;
    public final TextInputLayout lengthLayout;
    public final TextInputLayout weightLayout;
    /**
     * This is held as a plain View, so without a cast only View methods, such as visibility, can
     * be called on it.
     */
    public final View categoryGroup;
    public final TextView categoryText;
    public final Button button;

    /**
     * Every lookup runs over rootView's subtree, so the layout must be inflated into it before
     * bind is called. An id missing from that tree leaves its field null instead of failing here.
     */
    private PackageSizesBinding(View rootView) {
        this.rootView = rootView;
        d2dPackageSizesHeightEdit = rootView.findViewById(R.id.d2d_package_sizes_height_edit);
        d2dPackageSizesWidthEdit = rootView.findViewById(R.id.d2d_package_sizes_width_edit);
        d2dPackageSizesLengthEdit = rootView.findViewById(R.id.d2d_package_sizes_length_edit);
        d2dPackageSizesWeightEdit = rootView.findViewById(R.id.d2d_package_sizes_weight_edit);
        heightLayout = rootView.findViewById(R.id.height_layout);
        widthLayout = rootView.findViewById(R.id.width_layout);
        lengthLayout = rootView.findViewById(R.id.length_layout);
        weightLayout = rootView.findViewById(R.id.weight_layout);
        categoryGroup = rootView.findViewById(R.id.category_group);
        categoryText = rootView.findViewById(R.id.category_text);
        button = rootView.findViewById(R.id.button);
    }

    public static PackageSizesBinding bind(View rootView) {
        return new PackageSizesBinding(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
