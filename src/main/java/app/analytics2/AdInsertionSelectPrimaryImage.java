/*
 * Stateless analytics event reported under ai_select_primary_image and referenced through
 * INSTANCE.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public final class AdInsertionSelectPrimaryImage implements AnalyticsEvent {
   public static final AdInsertionSelectPrimaryImage INSTANCE = new AdInsertionSelectPrimaryImage();

   @Override
   public String name() {
      return "ai_select_primary_image";
   }

   @Override
   public boolean equals(Object o) {
      // With no fields to compare, type alone decides: any instance of this final class is equal,
      // while null is not.
      if (this != o) {
         if (!(o instanceof AdInsertionSelectPrimaryImage)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      return -1451863600;
   }

   @Override
   public String toString() {
      return "AdInsertionSelectPrimaryImage";
   }
}
