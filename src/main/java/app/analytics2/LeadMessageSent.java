/*
 * Analytics event named lead_message_sent that carries no fields; INSTANCE is the shared copy.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public final class LeadMessageSent implements AnalyticsEvent {
   public static final LeadMessageSent INSTANCE = new LeadMessageSent();

   @Override
   public String name() {
      return "lead_message_sent";
   }

   @Override
   public boolean equals(Object o) {
      // With nothing to compare, any instance of this class equals any other; null and other types
      // return false.
      if (this != o) {
         if (!(o instanceof LeadMessageSent)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      return 745574610;
   }

   @Override
   public String toString() {
      return "LeadMessageSent";
   }
}
