/*
 * Post-ad step event reported as post_ad_step4; it has no fields and no shared INSTANCE, yet every
 * instance compares equal.
 */
package app.analytics2;

// Delivery is always reported as enabled for this step
public final class PostAdStep4 implements PostAdStepEvent {
   @Override
   public String name() {
      return "post_ad_step4";
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (!(o instanceof PostAdStep4)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // Boolean.hashCode(true) is 1231, the same value PostAdStep5 hashes to when its flag is
      // true.
      return Boolean.hashCode(true);
   }

   @Override
   public String toString() {
      return "PostAdStep4(hasDelivery=true)";
   }
}
