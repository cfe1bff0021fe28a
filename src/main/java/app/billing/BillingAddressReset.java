/*
 * Holds a single shared reset action, created once in the static initializer and exposed as
 * INSTANCE.
 */
package app.billing;

public final class BillingAddressReset extends BillingAddressAction {
   public static final BillingAddressReset INSTANCE;

   static {
      BillingAddressReset instance = new BillingAddressReset();
      INSTANCE = instance;
   }
}
