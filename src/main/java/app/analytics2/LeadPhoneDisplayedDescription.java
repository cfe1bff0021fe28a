/*
 * Field-free analytics event reported as lead_phone_displayed_description and used through the
 * shared INSTANCE.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public final class LeadPhoneDisplayedDescription implements AnalyticsEvent {
   public static final LeadPhoneDisplayedDescription INSTANCE = new LeadPhoneDisplayedDescription();

   @Override
   public String name() {
      return "lead_phone_displayed_description";
   }

   @Override
   public boolean equals(Object o) {
      // The identity test is an early exit; otherwise the instanceof test alone decides, so any
      // instance of this class equals any other.
      if (this != o) {
         if (!(o instanceof LeadPhoneDisplayedDescription)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      return -1275649476;
   }

   @Override
   public String toString() {
      return "LeadPhoneDisplayedDescription";
   }
}
