/*
 * Payload-free analytics event reported under lead_email_address_displayed_description, with a
 * shared INSTANCE.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public final class LeadEmailDisplayedDescription implements AnalyticsEvent {
   public static final LeadEmailDisplayedDescription INSTANCE = new LeadEmailDisplayedDescription();

   @Override
   public String name() {
      return "lead_email_address_displayed_description";
   }

   @Override
   public boolean equals(Object o) {
      // Any object of this final class is equal to this one, as there is no state to compare; null
      // and other classes are not equal.
      if (this != o) {
         if (!(o instanceof LeadEmailDisplayedDescription)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      return -1698214550;
   }

   @Override
   public String toString() {
      return "LeadEmailDisplayedDescription";
   }
}
