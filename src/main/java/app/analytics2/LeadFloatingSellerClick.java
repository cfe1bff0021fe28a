/*
 * Analytics event named lead_click_floating_contact_seller with no payload, referenced through
 * INSTANCE.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public final class LeadFloatingSellerClick implements AnalyticsEvent {
   public static final LeadFloatingSellerClick INSTANCE = new LeadFloatingSellerClick();

   @Override
   public String name() {
      return "lead_click_floating_contact_seller";
   }

   @Override
   public boolean equals(Object o) {
      // Type alone decides the result, so separately built instances still compare equal; null
      // gives false through the instanceof test.
      if (this != o) {
         if (!(o instanceof LeadFloatingSellerClick)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      return -1352514826;
   }

   @Override
   public String toString() {
      return "LeadFloatingSellerClick";
   }
}
