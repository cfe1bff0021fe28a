/*
 * Payload-free analytics event reported under lead_message_sent_clicked, reached through INSTANCE.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public final class LeadMessageSentClicked implements AnalyticsEvent {
   public static final LeadMessageSentClicked INSTANCE = new LeadMessageSentClicked();

   @Override
   public String name() {
      return "lead_message_sent_clicked";
   }

   @Override
   public boolean equals(Object o) {
      // Equal for the same object and for any other instance of this final class; false for null
      // or any other type.
      if (this != o) {
         if (!(o instanceof LeadMessageSentClicked)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      return 1812424437;
   }

   @Override
   public String toString() {
      return "LeadMessageSentClicked";
   }
}
