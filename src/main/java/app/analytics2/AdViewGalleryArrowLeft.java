/*
 * Analytics event named av_ad_gallery_arrow_left, without payload and shared through INSTANCE.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public final class AdViewGalleryArrowLeft implements AnalyticsEvent {
   public static final AdViewGalleryArrowLeft INSTANCE = new AdViewGalleryArrowLeft();

   @Override
   public String name() {
      return "av_ad_gallery_arrow_left";
   }

   @Override
   public boolean equals(Object o) {
      // Reaching true needs only the same type, since there is no state; a null argument fails
      // instanceof and returns false.
      if (this != o) {
         if (!(o instanceof AdViewGalleryArrowLeft)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      return 34071959;
   }

   @Override
   public String toString() {
      return "AdViewGalleryArrowLeft";
   }
}
