package app.analytics2;

import app.analytics.item.AnalyticsEvent;

/**
 * The full-screen gallery's close, which its presenter tracks when
 * the screen lets it go (gallery.GalleryFetchTask), named as the gallery's other events.
 */
public final class AdViewGalleryClose implements AnalyticsEvent {
   public static final AdViewGalleryClose INSTANCE = new AdViewGalleryClose();

   @Override
   public String name() {
      return "av_ad_gallery_close";
   }
}
