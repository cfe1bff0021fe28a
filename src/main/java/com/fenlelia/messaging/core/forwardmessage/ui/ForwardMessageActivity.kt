/*
 * Shows a forwarding fragment full-screen. onCreate reuses the fragment already registered under
 * its tag, or builds a new one whose arguments copy seven message extras from the launching
 * intent, then puts it into the content view. The toolbar home button goes back and finishes the
 * activity.
 */
package com.fenlelia.messaging.core.forwardmessage.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import forwardmessage.ForwardMessageFragment

class ForwardMessageActivity : AppCompatActivity() {

    companion object {
        const val defaultValue = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a configuration change, the fragment manager may still hold the tagged fragment,
        // so its restored arguments are kept and no new bundle is built.
        var fragment = supportFragmentManager.findFragmentByTag(ForwardMessageFragment.KEY.tag())
        if (fragment == null) {
            // Missing extras or a missing intent become empty strings (or false), so the fragment
            // never gets null for these keys.
            val messageId = intent?.extras?.getString("MESSAGE_ID", "").orEmpty()
            val messageText = intent?.extras?.getString("FORWARD_MESSAGE_TEXT", "").orEmpty()
            val isUserMessage = intent?.extras?.getBoolean("FORWARD_MESSAGE_IS_USER_MESSAGE", false) ?: false
            val partnerId = intent?.extras?.getString("PARTNER_ID","").orEmpty()
            val conversationId = intent?.extras?.getString("CONVERSATION_ID", "").orEmpty()
            val itemId = intent?.extras?.getString("ITEM_ID", "").orEmpty()
            val messageSenderType = intent?.extras?.getString("FORWARD_MESSAGE_SENDER_TYPE", "").orEmpty()
            val args = Bundle().apply {
                putString("MESSAGE_ID", messageId)
                putString("FORWARD_MESSAGE_TEXT", messageText)
                putBoolean("FORWARD_MESSAGE_IS_USER_MESSAGE", isUserMessage)
                putString("PARTNER_ID", partnerId)
                putString("CONVERSATION_ID", conversationId)
                putString("ITEM_ID", itemId)
                putString("FORWARD_MESSAGE_SENDER_TYPE", messageSenderType)
            }
            fragment = ForwardMessageFragment().apply {
                arguments = args
            }
        }
        // Only a ForwardMessageFragment is placed; the smart cast also turns the nullable lookup
        // result into a non-null fragment for replace.
        if (fragment is ForwardMessageFragment) {
            supportFragmentManager.beginTransaction().replace(
                    android.R.id.content, fragment,
                    ForwardMessageFragment.KEY.tag()
            ).commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
