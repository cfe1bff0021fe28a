/*
 * Analytics event named av_map_viewed with no fields and a shared INSTANCE.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public final class AdViewMapViewed implements AnalyticsEvent {
   public static final AdViewMapViewed INSTANCE = new AdViewMapViewed();

   @Override
   public String name() {
      return "av_map_viewed";
   }

   @Override
   public boolean equals(Object o) {
      // Returns true for any instance of this class and false for null or any other type, since
      // nothing else could differ.
      if (this != o) {
         if (!(o instanceof AdViewMapViewed)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      return 609559431;
   }

   @Override
   public String toString() {
      return "AdViewMapViewed";
   }
}
