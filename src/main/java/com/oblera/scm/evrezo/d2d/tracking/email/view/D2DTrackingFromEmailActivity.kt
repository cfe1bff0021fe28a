/*
 * Opens from an emailed tracking link that carries a list type and a hash. It asks the presenter
 * whether the user may see that tracking, then routes to the tracking list, the general listing or
 * the login flow, depending on the answer. onCreate reads the extras and wires the presenter's
 * view before onResume starts a check. Each return from login with RESULT_OK checks again. The
 * retry dialog logs the user out and opens login, whose result comes back through
 * onActivityResult. onDestroy clears the presenter so that late results do not reach a finished
 * screen.
 */
package com.oblera.scm.evrezo.d2d.tracking.email.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.oblera.scm.evrezo.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.D2DTrackingFromEmailBinding
import javax.inject.Inject
import auth.AuthIntentFactory as LoginIntents
import app.auth2.LogoutUseCase
import navigation.DrawerNavigator as IntentFactory
import app.events.Utils as ToastHelper

@AndroidEntryPoint
class D2DTrackingFromEmailActivity : Hilt_D2DTrackingFromEmailActivity(), D2DTrackingFromEmailView {

    lateinit var binding: D2DTrackingFromEmailBinding
    /**
     * List type from the link, passed on to the tracking list. It stays 1 unless the intent
     * carries the type extra.
     */
    private var listType = 1
    /**
     * Hash from the link. It is empty until onCreate reads it, and it is sent with every user
     * check.
     */
    private var hash = ""

    @Inject
    lateinit var presenter: D2DTrackingFromEmailPresenter

    @Inject
    lateinit var logoutUseCase: LogoutUseCase


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = D2DTrackingFromEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        presenter.view = this

        intent.run {
            // Both extras are required. If either is missing, a toast shows and the activity
            // finishes without reading them.
            if (hasExtra("buyer_d2d_email_type") && getStringExtra("buyer_d2d_email_hash") != null) {
                listType = getIntExtra("buyer_d2d_email_type", 0)
                hash = getStringExtra("buyer_d2d_email_hash").orEmpty()
                return@run
            }
            ToastHelper.showShortToast(this@D2DTrackingFromEmailActivity, getString(R.string.errorPage_heading))
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen repeats the check with the same
        // hash.
        checkUser()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Logged in successfully
            checkUser()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.clear()
    }

    override fun jumpToTrackingList() {
        startActivity(
            IntentFactory.createIntent(
                this@D2DTrackingFromEmailActivity,
                2131362572,
                null,
                listType
            )
        )
        // Finishing keeps this screen off the back stack once the tracking list opens.
        finish()
    }

    override fun handleInvalidHash(message: String?) {
        ToastHelper.showShortToast(this@D2DTrackingFromEmailActivity, message ?: getString(R.string.errorPage_heading))
        jumpToListing()
    }

    override fun showRetryDialog(message: String?) {
        binding.progressBar.visibility = View.GONE
        MaterialAlertDialogBuilder(this).run {
            // The dialog cannot be dismissed, so the user must choose between going to the listing
            // and retrying.
            setCancelable(false)
            setTitle(getString(R.string.sample_home_header))
            setMessage(R.string.aal_error_retry_message)
            setNegativeButton(R.string.aal_error_retry_negative_button) { _, _ ->
                jumpToListing()
            }
            setPositiveButton(R.string.aal_error_retry_positive_button) { _, _ ->
                retry()
            }
            show()
        }
    }

    private fun checkUser() {
        binding.progressBar.visibility = View.VISIBLE
        presenter.checkUser(hash)
    }

    private fun openLogin() {
        startActivityForResult(LoginIntents.createLoginIntent(this@D2DTrackingFromEmailActivity), LOGIN_REQUEST_CODE)
    }

    private fun jumpToListing() {
        startActivity(
            IntentFactory.createIntent(
                this@D2DTrackingFromEmailActivity,
                2131362571
            )
        )
        finish()
    }

    @SuppressLint("CheckResult")
    private fun retry() {
        // Logout runs in the background while login opens straight away. Its outcome is not
        // awaited.
        logoutUseCase.single(Unit)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .subscribe({}, {})
        openLogin()
    }

    companion object {
        const val D2D_HASH_KEY = "h"
        private const val LOGIN_REQUEST_CODE = 200
    }
}
