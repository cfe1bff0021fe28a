/*
 * Analytics event named sign_up_confirm with no payload and a shared INSTANCE.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public final class SignUpConfirm implements AnalyticsEvent {
   public static final SignUpConfirm INSTANCE = new SignUpConfirm();

   @Override
   public String name() {
      return "sign_up_confirm";
   }

   @Override
   public boolean equals(Object o) {
      // Equality depends only on type, so every instance of this class is equal; null returns
      // false.
      if (this != o) {
         if (!(o instanceof SignUpConfirm)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      return -324211785;
   }

   @Override
   public String toString() {
      return "SignUpConfirm";
   }
}
