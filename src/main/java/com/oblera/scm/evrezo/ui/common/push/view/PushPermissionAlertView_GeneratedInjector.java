package com.oblera.scm.evrezo.ui.common.push.view;

/**
 * inject() in Hilt_PushPermissionAlertView casts the view's component to this type, so that
 * component ({@code app.di.WorkerComponent}) must implement it.
 */
public interface PushPermissionAlertView_GeneratedInjector {
    void injectPushPermissionAlertView(PushPermissionAlertView pushPermissionAlertView);
}
