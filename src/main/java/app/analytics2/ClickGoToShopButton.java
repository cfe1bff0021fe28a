/*
 * Analytics event sent as click_go_to_shop_button; it holds no data, so the shared INSTANCE
 * carries all of it.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public final class ClickGoToShopButton implements AnalyticsEvent {
   public static final ClickGoToShopButton INSTANCE = new ClickGoToShopButton();

   @Override
   public String name() {
      return "click_go_to_shop_button";
   }

   @Override
   public boolean equals(Object o) {
      // Type alone decides equality; null fails the instanceof check and gives false.
      if (this != o) {
         if (!(o instanceof ClickGoToShopButton)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      return -1067096734;
   }

   @Override
   public String toString() {
      return "ClickGoToShopButton";
   }
}
