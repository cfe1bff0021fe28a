/*
 * Field-free analytics event reported as ai_edit_image_done, used through its shared INSTANCE.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public final class AdInsertionEditImageDone implements AnalyticsEvent {
   public static final AdInsertionEditImageDone INSTANCE = new AdInsertionEditImageDone();

   @Override
   public String name() {
      return "ai_edit_image_done";
   }

   @Override
   public boolean equals(Object o) {
      // Returns true for the same object or any other instance, and false for null or any other
      // event type.
      if (this != o) {
         if (!(o instanceof AdInsertionEditImageDone)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      return 1253144952;
   }

   @Override
   public String toString() {
      return "AdInsertionEditImageDone";
   }
}
