package com.oblera.scm.evrezo.ui.accountdeletion.view

import android.os.Build
import android.os.Bundle
import android.widget.TextView
import accountdeletion.AccountDeletionResult
import app.clicks.AccountDeletionClickListener
import com.oblera.iberica.evrezo.R
import androidx.appcompat.app.AppCompatActivity

/**
 * Missing from the first commit (app.clicks.AuthResultCallback starts it with the "result" extra):
 * tells whether the account is deleted, kept for a delivery in progress, or not deleted, and leads
 * to the home page or the account page (AccountDeletionClickListener 0 and 1).
 */
class AccountDeletionResultActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_deletion_result)
        val result = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("result", AccountDeletionResult::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("result") as AccountDeletionResult?
        }
        findViewById<TextView>(R.id.resultText).setText(
            when (result) {
                AccountDeletionResult.SUCCESS -> R.string.account_deletion_result_success
                AccountDeletionResult.DELIVERY_IN_PROGRESS -> R.string.account_deletion_result_delivery_in_progress
                else -> R.string.account_deletion_result_failure
            }
        )
        findViewById<TextView>(R.id.homeButton).setOnClickListener(AccountDeletionClickListener(this, 0))
        findViewById<TextView>(R.id.accountButton).setOnClickListener(AccountDeletionClickListener(this, 1))
    }
}
