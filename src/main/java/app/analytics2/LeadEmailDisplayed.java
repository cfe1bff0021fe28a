/*
 * Analytics event named lead_email_address_displayed that carries no data and is normally used
 * through INSTANCE.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public final class LeadEmailDisplayed implements AnalyticsEvent {
   public static final LeadEmailDisplayed INSTANCE = new LeadEmailDisplayed();

   @Override
   public String name() {
      return "lead_email_address_displayed";
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (!(o instanceof LeadEmailDisplayed)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // Fixed hash, matching equals, which counts every instance of this class as the same value.
      return 299715378;
   }

   @Override
   public String toString() {
      return "LeadEmailDisplayed";
   }
}
