package app.favourites;

/** The favourite ads fragment's injector interface, as Hilt names it; the view component (app.di.ServiceComponent) implements it. */
public interface FavouriteAdsFragment_GeneratedInjector {
}
