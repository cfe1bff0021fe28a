/*
 * A deep-link handler that opens fragments only. The private kind is set by the constructor: 0
 * (from AccountProvider) handles ad insertion and 1 (from StreamDisconnectLock) handles the
 * message center. createIntent always returns null.
 */
package deeplink

import account3.AccountType
import app.account4.AccountProvider
import android.content.Intent
import androidx.fragment.app.Fragment
import common.StreamDisconnectLock
import app.messaging.ui.MailDrawerFragment
import app.insertad.InsertAdFragment

class AccountLinkHandler private constructor(
    private val kind: Int,
    private val target: Any,
) : DeepLinkHandler() {

    constructor(accountProvider: AccountProvider) : this(0, accountProvider)
    constructor(streamDisconnectLock: StreamDisconnectLock) : this(1, streamDisconnectLock)

    override fun matches(intent: Intent) = when (kind) {

        // A null account gives a null accountType, which is not RESTRICTED, so the link still
        // matches when there is no account.
        0 -> (intent.getStringExtra("action").orEmpty() == "ad_insertion" ||
                intent.dataString?.contains("/ai/form") == true) &&
                (target as AccountProvider)
                    .fetchAccount()
                    ?.accountType != AccountType.RESTRICTED

        else -> {
            intent.getStringExtra("action").orEmpty() == "message_center"
        }
    }

    /**
     * For kind 1 the lock is tried before the fragment is built, and the tryLock result is
     * ignored, so the fragment is returned whether or not the lock was obtained.
     */
    override fun createFragment(intent: Intent): Fragment? = when (kind) {

        0 -> InsertAdFragment()

        else -> {
            (target as StreamDisconnectLock).lock.tryLock()
            MailDrawerFragment()
        }
    }

    override fun createIntent(intent: Intent) = null
}
