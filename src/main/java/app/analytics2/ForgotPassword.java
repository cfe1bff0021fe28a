/*
 * Analytics event named forgot_password with no payload, used through its shared INSTANCE.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public final class ForgotPassword implements AnalyticsEvent {
   public static final ForgotPassword INSTANCE = new ForgotPassword();

   @Override
   public String name() {
      return "forgot_password";
   }

   @Override
   public boolean equals(Object o) {
      // No fields exist, so any instance of this final class equals any other; null and other
      // types return false.
      if (this != o) {
         if (!(o instanceof ForgotPassword)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      return -1782206609;
   }

   @Override
   public String toString() {
      return "ForgotPassword";
   }
}
