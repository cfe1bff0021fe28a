package app.sorting;

/**
 * The Hilt entry point of the sorting screen: ActivityInjector casts
 * SortingTypeActivity's component to it before it sets the sorter. The activity component
 * implements it; it declares nothing, as the injector reads nothing from it.
 */
public interface SortingComponent {
}
