/*
 * Stateless analytics event reported as lead_weblink_displayed_description and used through its
 * shared INSTANCE.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public final class LeadLinkDisplayedDescription implements AnalyticsEvent {
   public static final LeadLinkDisplayedDescription INSTANCE = new LeadLinkDisplayedDescription();

   @Override
   public String name() {
      return "lead_weblink_displayed_description";
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (!(o instanceof LeadLinkDisplayedDescription)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // Constant hash; equals treats every instance as equal, so a hash that varied would split
      // equal objects across buckets.
      return 392448450;
   }

   @Override
   public String toString() {
      return "LeadLinkDisplayedDescription";
   }
}
