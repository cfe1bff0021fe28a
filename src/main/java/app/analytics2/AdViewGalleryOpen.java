/*
 * Analytics event named av_ad_gallery_open that carries nothing beyond its name; INSTANCE is the
 * shared copy.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public final class AdViewGalleryOpen implements AnalyticsEvent {
   public static final AdViewGalleryOpen INSTANCE = new AdViewGalleryOpen();

   @Override
   public String name() {
      return "av_ad_gallery_open";
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (!(o instanceof AdViewGalleryOpen)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // Fixed hash, consistent with equals treating every instance as one, so hashed collections
      // hold at most one of it.
      return -986789885;
   }

   @Override
   public String toString() {
      return "AdViewGalleryOpen";
   }
}
