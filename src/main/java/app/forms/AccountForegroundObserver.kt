/*
 * On every lifecycle ON_START, asks the account provider to observe updates, but only while it
 * reports a logged-in user.
 */
package app.forms

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.account4.AccountProvider

class AccountForegroundObserver(
    private val accountProvider: AccountProvider
) : LifecycleObserver {
    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        if (accountProvider.isLoggedIn()) {
            accountProvider.observeUpdates()
        }
    }
}
