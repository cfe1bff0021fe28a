/*
 * Hosts one ConversationFragment in the window content, built from the launching intent's extras,
 * and handles the toolbar home action. Both overrides are final, so subclasses keep this setup.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatActivity
import m5.ConversationFragment

open class ConversationActivity : AppCompatActivity() {

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Looking the fragment up by tag first reuses the instance restored after recreation
        // instead of building a new one from the intent.
        var presenterUiFragment: Fragment? = supportFragmentManager
                .findFragmentByTag("ConversationPresenterUi")
        if (presenterUiFragment == null) {
            val arguments = intent.extras
            presenterUiFragment = ConversationFragment.newInstance(arguments)
        }

        // A fragment of another type found under this tag is left in place and not replaced.
        if (presenterUiFragment is ConversationFragment) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(android.R.id.content, presenterUiFragment, "ConversationPresenterUi")
            transaction.commit()
        }
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = true
        when (item.itemId) {
            // Home both goes back and finishes, and the item counts as handled.
            android.R.id.home -> {
                onBackPressed()
                finish()
            }
            else -> handled = super.onOptionsItemSelected(item)
        }
        return handled
    }
}
