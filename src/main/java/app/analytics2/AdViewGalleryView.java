/*
 * Stateless analytics event reported as av_ad_gallery_view, normally used through INSTANCE.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public final class AdViewGalleryView implements AnalyticsEvent {
   public static final AdViewGalleryView INSTANCE = new AdViewGalleryView();

   @Override
   public String name() {
      return "av_ad_gallery_view";
   }

   @Override
   public boolean equals(Object o) {
      // Only the type matters: the identity test is a shortcut, and every other instance of this
      // class also yields true.
      if (this != o) {
         if (!(o instanceof AdViewGalleryView)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      return -986588066;
   }

   @Override
   public String toString() {
      return "AdViewGalleryView";
   }
}
