/*
 * Analytics event with no payload, reported under the name ai_ad_insertion_button_click and
 * normally used through the shared INSTANCE.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public final class AdInsertionButtonClick implements AnalyticsEvent {
   public static final AdInsertionButtonClick INSTANCE = new AdInsertionButtonClick();

   @Override
   public String name() {
      return "ai_ad_insertion_button_click";
   }

   @Override
   public boolean equals(Object o) {
      // Any object of this final class compares equal, since there are no fields that could
      // differ; null and other types return false.
      if (this != o) {
         if (!(o instanceof AdInsertionButtonClick)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      return 1263260571;
   }

   @Override
   public String toString() {
      return "AdInsertionButtonClick";
   }
}
