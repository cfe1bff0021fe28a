/*
 * Analytics event reported as av_click_location_link; it has no fields, so the shared INSTANCE
 * holds everything the event has.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public final class AdViewClickLocation implements AnalyticsEvent {
   public static final AdViewClickLocation INSTANCE = new AdViewClickLocation();

   @Override
   public String name() {
      return "av_click_location_link";
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (!(o instanceof AdViewClickLocation)) {
            return false;
         }
      }

      return true;
   }

   /**
    * The hash never varies, which equals requires here because it treats all instances as equal.
    */
   @Override
   public int hashCode() {
      return -1737245980;
   }

   @Override
   public String toString() {
      return "AdViewClickLocation";
   }
}
