/*
 * Analytics event named ai_draftad_load_button_clicked that carries no fields; INSTANCE is the
 * shared copy.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public final class AdInsertionDraftAdClicked implements AnalyticsEvent {
   public static final AdInsertionDraftAdClicked INSTANCE = new AdInsertionDraftAdClicked();

   @Override
   public String name() {
      return "ai_draftad_load_button_clicked";
   }

   @Override
   public boolean equals(Object o) {
      // The identity check is only a shortcut: with no fields, every other instance of this final
      // class also reaches true.
      if (this != o) {
         if (!(o instanceof AdInsertionDraftAdClicked)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      return 881280414;
   }

   @Override
   public String toString() {
      return "AdInsertionDraftAdClicked";
   }
}
