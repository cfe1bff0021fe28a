/*
 * Callback fired when a reload request has been launched.
 */
package com.oblera.scm.evrezo.ui.listener;

public interface OnReloadActionListener {
    void onReloadPetitionLaunched();
}
