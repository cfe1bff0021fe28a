package app.category.view;

import app.category4.HomeCategory;

public final class ProfileDiffCallback extends androidx.recyclerview.widget.c_2 {
    public static final ProfileDiffCallback instance = new ProfileDiffCallback();

    @Override
    public final boolean a(Object oldItem, Object newItem) {
        HomeCategory oldCategory = (HomeCategory) oldItem;
        HomeCategory newCategory = (HomeCategory) newItem;
        // True only when HomeCategory.equals matches every compared field.
        return oldCategory.equals(newCategory);
    }

    @Override
    public final boolean b(Object oldItem, Object newItem) {
        HomeCategory oldCategory = (HomeCategory) oldItem;
        HomeCategory newCategory = (HomeCategory) newItem;
        // Matches on id alone, so an entry keeps its identity when other fields change.
        return oldCategory.id == newCategory.id;
    }
}
