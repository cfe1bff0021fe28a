/*
 * Component contract that Hilt_LockersActivity.inject casts its generated component to.
 */
package com.oblera.scm.evrezo.d2d.lockers.view;

public interface LockersActivity_GeneratedInjector {
  void injectLockersActivity(LockersActivity lockersActivity);
}
