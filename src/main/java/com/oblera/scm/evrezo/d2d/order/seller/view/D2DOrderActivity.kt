/*
 * Shows the seller's delivery order form for one ad and hands the filled form to
 * D2DOrderPresenter. onCreate reads the provider, list id and ad version from the intent that
 * newInstance builds, attaches itself as the presenter's view, and prefills the name and phone
 * from the account. validatedPhone is the shared state: it comes from the account's first valid
 * phone or from a successful code check. order() sends only while it equals the phone field's
 * current number.
 */
package com.oblera.scm.evrezo.d2d.order.seller.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import app.account4.AccountProvider
import app.events.Utils.showShortToast
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.d2d.BoxProvider
import com.oblera.scm.evrezo.d2d.order.seller.data.OrderMapBuilder
import com.oblera.scm.evrezo.tracking.braze.BrazeManager
import com.oblera.scm.evrezo.utils.MessageBus
import com.oblera.scm.evrezo.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Written from its callers (the ad page and the discussion start it for a result), its injector, its
 * Hilt base and D2DOrderPresenter.D2DOrderView: the seller's delivery order for one ad. The form holds
 * OrderMapBuilder's fields; the order goes out only with a validated phone (one of the account's, or
 * a new one checked by a code). A sent order finishes with RESULT_OK and IS_D2D_SUCCESS.
 */
@AndroidEntryPoint
class D2DOrderActivity : Hilt_D2DOrderActivity(), D2DOrderPresenter.D2DOrderView {

    companion object {
        private const val PROVIDER_KEY = "box_provider"
        private const val LIST_ID_KEY = "list_id"
        private const val AD_VERSION_KEY = "ad_version"
        const val IS_D2D_SUCCESS = "IS_D2D_SUCCESS"

        /**
         * onCreate reads these extras back under the same keys; a missing list id becomes -1 and a
         * missing ad version becomes an empty string.
         */
        fun newInstance(context: Context?, provider: BoxProvider?, listId: Long, adVersion: String): Intent =
            Intent(context, D2DOrderActivity::class.java)
                .putExtra(PROVIDER_KEY, provider)
                .putExtra(LIST_ID_KEY, listId)
                .putExtra(AD_VERSION_KEY, adVersion)
    }

    @Inject
    lateinit var presenter: D2DOrderPresenter

    @Inject
    lateinit var accountProvider: AccountProvider

    @Inject
    lateinit var brazeManager: BrazeManager

    @Inject
    lateinit var messageBus: MessageBus

    /**
     * Kept in the normalized form phone() returns so the two compare directly; it is null until
     * the account or a code check supplies a number.
     */
    private var validatedPhone: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_d2d_order)
        (intent.getParcelableExtra<BoxProvider>(PROVIDER_KEY))?.friendlyNameId?.let { setTitle(it) }
        presenter.listId = intent.getLongExtra(LIST_ID_KEY, -1)
        presenter.adVersion = intent.getStringExtra(AD_VERSION_KEY) ?: ""
        // Cleared again in onDestroy, so the presenter keeps no reference to a destroyed activity
        // through this field.
        presenter.view = this

        accountProvider.fetchAccount()?.let { account ->
            field(R.id.d2d_order_name).setText(account.name)
            // A number the account already validated needs no code.
            account.validPhones.firstOrNull()?.let {
                // The field shows the number as the account holds it, while the stored copy is
                // normalized; phone() normalizes the field again, so they match until the user
                // edits it.
                validatedPhone = Utils.replaceInternationalPhonePrefix(it)
                field(R.id.d2d_order_phone).setText(it)
            }
        }
        findViewById<Button>(R.id.d2d_order_request_code).setOnClickListener {
            phone().takeIf { it.isNotBlank() }?.let { presenter.requestCode(it) }
        }
        findViewById<Button>(R.id.d2d_order_validate_code).setOnClickListener {
            val code = field(R.id.d2d_order_code).text.toString()
            // The code is checked against whatever number is in the field at the moment of the
            // tap.
            if (code.isNotBlank()) presenter.validateCode(phone(), code)
        }
        findViewById<Button>(R.id.d2d_order_button).setOnClickListener { order() }
    }

    override fun onDestroy() {
        presenter.view = null
        super.onDestroy()
    }

    private fun field(id: Int) = findViewById<EditText>(id)

    private fun text(id: Int) = field(id).text.toString().takeIf { it.isNotBlank() }

    private fun phone() = Utils.replaceInternationalPhonePrefix(field(R.id.d2d_order_phone).text.toString())

    private fun order() {
        // The phone enters the form only while the validated number equals the field's. If number
        // A was validated and the field is then edited to B, form.phone is null and the phone
        // error shows.
        val form = OrderMapBuilder(
            text(R.id.d2d_order_name), text(R.id.d2d_order_zipcode), text(R.id.d2d_order_city),
            text(R.id.d2d_order_street), text(R.id.d2d_order_comment), validatedPhone.takeIf { it == phone() }
        )
        // The phone check comes first, so an unvalidated number shows only the phone toast, even
        // when other fields are blank too.
        when {
            form.phone == null -> showShortToast(this, getString(R.string.d2d_order_phone_validation_error))
            !form.isValid() -> {
                // Only these four fields get an error mark when blank; the comment field is never
                // marked.
                listOf(R.id.d2d_order_name, R.id.d2d_order_zipcode, R.id.d2d_order_city, R.id.d2d_order_street)
                    .filter { text(it) == null }.forEach { field(it).error = getString(R.string.d2d_empty_field_error) }
                showShortToast(this, getString(R.string.error_required_field_is_empty))
            }
            else -> presenter.onOrderButtonClick(form.buildMap().toMutableMap())
        }
    }

    override fun handlePhoneValidationCodeRequestError(message: String?) {
        showShortToast(this, message ?: getString(R.string.request_failed))
    }

    override fun handlePhoneValidationCodeRequestSuccess() {
        showShortToast(this, getString(R.string.request_success))
    }

    override fun handlePhoneValidationError(message: String?) {
        showShortToast(this, message ?: getString(R.string.verify_failed))
    }

    override fun handlePhoneValidationSuccess() {
        // The field is read again at answer time, so a number edited between the request and this
        // callback is the one that becomes validated.
        validatedPhone = phone()
        showShortToast(this, getString(R.string.verify_success))
    }

    override fun showD2DOrderSuccess(message: String?) {
        // The message is not shown; the caller learns of success only through the result extra.
        setResult(Activity.RESULT_OK, Intent().putExtra(IS_D2D_SUCCESS, true))
        finish()
    }

    override fun showD2DOrderError(message: String?) {
        showShortToast(this, message ?: getString(R.string.retry_error))
    }

    override fun sendDeliveryRequestedAnalytics(parameters: Map<String, Any>) {
        brazeManager.log("d2d_purchase_submit", parameters)
    }
}
