/*
 * Hilt's component implements this to fill a D2DActivity's injected fields.
 */
package com.oblera.scm.evrezo.d2d.flow.view;

public interface D2DActivity_GeneratedInjector {
    public void injectD2DActivity(D2DActivity d2DActivity);
}
