/*
 * Declares the method through which the activity component injects a D2DOrderActivity.
 */
package com.oblera.scm.evrezo.d2d.order.seller.view;

public interface D2DOrderActivity_GeneratedInjector {
    void injectD2DOrderActivity(D2DOrderActivity d2DOrderActivity);
}
