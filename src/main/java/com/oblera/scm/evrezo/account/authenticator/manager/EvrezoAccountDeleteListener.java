/*
 * Callback for when no account is logged in any more.
 */
package com.oblera.scm.evrezo.account.authenticator.manager;

public interface EvrezoAccountDeleteListener {

	void onAccountDeleted();
}
