/*
 * Analytics event sent as lead_email_message_sent that has no fields and a shared INSTANCE.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public final class LeadEmailMessageSent implements AnalyticsEvent {
   public static final LeadEmailMessageSent INSTANCE = new LeadEmailMessageSent();

   @Override
   public String name() {
      return "lead_email_message_sent";
   }

   @Override
   public boolean equals(Object o) {
      // Returns false only for null or a different type; every instance of this class is equal to
      // every other.
      if (this != o) {
         if (!(o instanceof LeadEmailMessageSent)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      return 1970660944;
   }

   @Override
   public String toString() {
      return "LeadEmailMessageSent";
   }
}
