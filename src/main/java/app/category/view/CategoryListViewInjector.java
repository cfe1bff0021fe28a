package app.category.view;

/**
 * Hilt's entry point for the home page's category list (CategoryListView; the first commit lacks
 * it): the view component implements it, and the view casts its component to it before building
 * its presenter itself, so it declares nothing.
 */
public interface CategoryListViewInjector {
}
