/*
 * Analytics event named lead_phone_displayed, without payload and shared through INSTANCE.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public final class LeadPhoneDisplayed implements AnalyticsEvent {
   public static final LeadPhoneDisplayed INSTANCE = new LeadPhoneDisplayed();

   @Override
   public String name() {
      return "lead_phone_displayed";
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (!(o instanceof LeadPhoneDisplayed)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // The hash is fixed because equals makes all instances one value, so hashed sets keep at
      // most one of them.
      return -1006484064;
   }

   @Override
   public String toString() {
      return "LeadPhoneDisplayed";
   }
}
