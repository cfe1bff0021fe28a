/*
 * Interface that the activity's component is cast to in order to inject a BuyersideOrderActivity.
 */
package com.oblera.scm.evrezo.d2d.buyerside.view;

public interface BuyersideOrderActivity_GeneratedInjector {
  void injectBuyersideOrderActivity(BuyersideOrderActivity buyersideOrderActivity);
}
