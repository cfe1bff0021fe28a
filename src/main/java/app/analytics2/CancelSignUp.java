/*
 * Payload-free analytics event reported under cancel_sign_up and reached through INSTANCE.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public final class CancelSignUp implements AnalyticsEvent {
   public static final CancelSignUp INSTANCE = new CancelSignUp();

   @Override
   public String name() {
      return "cancel_sign_up";
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (!(o instanceof CancelSignUp)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // Constant hash, so it agrees with equals, under which all instances are equal, and it stays
      // the same across calls.
      return 2114237731;
   }

   @Override
   public String toString() {
      return "CancelSignUp";
   }
}
