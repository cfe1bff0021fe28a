/*
 * Compares HomeCategory items for list diffing: two items are the same entry when their ids match,
 * and their contents are unchanged when equals holds.
 */
package app.category.view;

import androidx.recyclerview.widget.DiffUtil;

import app.category4.HomeCategory;

public final class ProfileDiffCallback extends DiffUtil.ItemCallback<Object> {
    public static final ProfileDiffCallback instance = new ProfileDiffCallback();

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        // Every item given to this callback must be a HomeCategory; anything else throws
        // ClassCastException.
        HomeCategory oldCategory = (HomeCategory) oldItem;
        HomeCategory newCategory = (HomeCategory) newItem;
        return oldCategory.equals(newCategory);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        HomeCategory oldCategory = (HomeCategory) oldItem;
        HomeCategory newCategory = (HomeCategory) newItem;
        return oldCategory.getId() == newCategory.getId();
    }
}
