/*
 * Carries a billing-address action with one flag, and gives it value equality so two toggles with
 * the same flag compare, hash and print alike.
 */
package app.billing;

public final class ToggleBillingAddressSame extends BillingAddressAction {

   public final boolean isSame;

   public ToggleBillingAddressSame(boolean isSame) {
      this.isSame = isSame;
   }

   @Override
   public final boolean equals(Object other) {
      // result starts as true, so both the identity case and a matching flag return it; any other
      // type, including null, or a different flag falls through and sets it to false.
      boolean result = true;
      if(this != other) {
         if((other instanceof ToggleBillingAddressSame)) {
            ToggleBillingAddressSame toggle = (ToggleBillingAddressSame)other;
            if(this.isSame == toggle.isSame) {
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return Boolean.hashCode(this.isSame);
   }

   @Override
   public final String toString() {
      return "ToggleBillingAddressSame(isSame=" + this.isSame + ")";
   }
}
