/*
 * Field-free analytics event reported under av_ad_gallery_arrow_right and used through the shared
 * INSTANCE.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public final class AdViewGalleryArrowRight implements AnalyticsEvent {
   public static final AdViewGalleryArrowRight INSTANCE = new AdViewGalleryArrowRight();

   @Override
   public String name() {
      return "av_ad_gallery_arrow_right";
   }

   @Override
   public boolean equals(Object o) {
      // Any two objects of this final class are equal whether or not they are the same instance;
      // null and other types are not.
      if (this != o) {
         if (!(o instanceof AdViewGalleryArrowRight)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      return 1061891724;
   }

   @Override
   public String toString() {
      return "AdViewGalleryArrowRight";
   }
}
