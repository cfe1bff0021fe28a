/*
 * Field-free analytics event reported as forgot_password_success and shared through INSTANCE.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public final class ForgotPasswordSuccess implements AnalyticsEvent {
   public static final ForgotPasswordSuccess INSTANCE = new ForgotPasswordSuccess();

   @Override
   public String name() {
      return "forgot_password_success";
   }

   @Override
   public boolean equals(Object o) {
      // Equality depends on type only; the identity test just returns early for the same object,
      // and null gives false.
      if (this != o) {
         if (!(o instanceof ForgotPasswordSuccess)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      return 1054326164;
   }

   @Override
   public String toString() {
      return "ForgotPasswordSuccess";
   }
}
