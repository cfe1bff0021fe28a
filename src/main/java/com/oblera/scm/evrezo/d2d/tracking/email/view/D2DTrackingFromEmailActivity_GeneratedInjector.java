/*
 * Declares the hook that injects fields into a D2DTrackingFromEmailActivity instance.
 */
package com.oblera.scm.evrezo.d2d.tracking.email.view;

public interface D2DTrackingFromEmailActivity_GeneratedInjector {
    void injectD2DTrackingFromEmailActivity(D2DTrackingFromEmailActivity d2DTrackingFromEmailActivity);
}
