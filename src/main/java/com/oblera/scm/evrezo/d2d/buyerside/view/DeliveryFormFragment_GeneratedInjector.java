/*
 * Interface that the fragment's component is cast to so it can inject a DeliveryFormFragment.
 */
package com.oblera.scm.evrezo.d2d.buyerside.view;

public interface DeliveryFormFragment_GeneratedInjector {
  void injectDeliveryFormFragment(DeliveryFormFragment deliveryFormFragment);
}
