/*
 * Payload-free analytics event sent as ai_delete_image; callers share INSTANCE, though a newly
 * built one would behave the same.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public final class AdInsertionDeleteImage implements AnalyticsEvent {
   public static final AdInsertionDeleteImage INSTANCE = new AdInsertionDeleteImage();

   @Override
   public String name() {
      return "ai_delete_image";
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (!(o instanceof AdInsertionDeleteImage)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // A fixed value keeps hashing consistent with equals, which treats all instances as one.
      return 1906408597;
   }

   @Override
   public String toString() {
      return "AdInsertionDeleteImage";
   }
}
