/*
 * Analytics event sent under the name ai_app_suggester_clicked, with no payload and a shared
 * INSTANCE.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public final class AdInsertionSuggestionSelected implements AnalyticsEvent {
   public static final AdInsertionSuggestionSelected INSTANCE = new AdInsertionSuggestionSelected();

   @Override
   public String name() {
      return "ai_app_suggester_clicked";
   }

   @Override
   public boolean equals(Object o) {
      // Equality rests on type only; because the class is final, no subclass can change the
      // result, and null gives false.
      if (this != o) {
         if (!(o instanceof AdInsertionSuggestionSelected)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      return -1989270790;
   }

   @Override
   public String toString() {
      return "AdInsertionSuggestionSelected";
   }
}
