/*
 * Payload-free analytics event named logout, normally used through its shared INSTANCE.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public final class Logout implements AnalyticsEvent {
   public static final Logout INSTANCE = new Logout();

   @Override
   public String name() {
      return "logout";
   }

   @Override
   public boolean equals(Object o) {
      // Any instance of this class equals any other; null and other types give false.
      if (this != o) {
         if (!(o instanceof Logout)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      return -1052788965;
   }

   @Override
   public String toString() {
      return "Logout";
   }
}
