package app.favourites2;

/**
 * Hilt's entry point for the home page's favourite ads (FavouriteAdsView), under the name the view
 * casts its component to: the view component implements it, and the
 * view builds its presenter itself, so it declares nothing.
 */
public interface FullScreenGalleryPresenter {
}
