/*
 * RecyclerView holder for category rows: a class-wide map pairs category ids with drawable icons,
 * and each holder keeps its binding, whose first view is the root, plus a view model.
 */
package app.ui.category;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeHolder;
import app.imageloader.TaggedHolder;

import com.oblera.iberica.evrezo.R;

import java.util.LinkedHashMap;

/**
 * Adapter ViewHolder for displaying category items in a RecyclerView.
 * <p>
 * Holds the icon drawable for each category id.
 */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {

    /**
     * LinkedHashMap keeps insertion order; get returns null for ids not listed, so 8060 yields the
     * stroller icon while 7000 yields null.
     */
    public static final LinkedHashMap<Integer, Integer> iconByCategory = new LinkedHashMap<>();

    static {
        iconByCategory.put(0, R.drawable.shape);
        iconByCategory.put(1000, R.drawable.home);
        iconByCategory.put(2000, R.drawable.car);
        iconByCategory.put(3000, R.drawable.bed);
        iconByCategory.put(4000, R.drawable.bike);
        iconByCategory.put(5000, R.drawable.laptop);
        iconByCategory.put(6000, R.drawable.work);
        iconByCategory.put(8000, R.drawable.hanger);
        iconByCategory.put(8060, R.drawable.stroller);
        iconByCategory.put(9000, R.drawable.screw_and_hammer);
    }

    public final TaggedHolder binding;
    public final MultiTypeHolder viewModel;

    public CategoryViewHolder(final TaggedHolder binding, final MultiTypeHolder viewModel) {
        // binding.first must be a ConstraintLayout, or the cast throws.
        super((ConstraintLayout) binding.first);
        this.binding = binding;
        this.viewModel = viewModel;
    }
}
