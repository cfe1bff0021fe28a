/*
 * Handles clicks on the pay screen's buttons, with kind choosing the action. Kind 0 shows the tax
 * info dialog and listens for its "pay_with_voucher" result. Kind 1 checks the chosen tax payer
 * type, which TaxPayerSpinnerListener stores in separatorFilter. It then builds a PayCardRequest
 * from the form fields and starts the payment through the presenter's checkout use case, logging
 * one event per basket feature. Any other kind finishes the activity with RESULT_OK. Kind 1 needs
 * _binding to be non-null, so it only works while the fragment's view exists.
 */
package app.navigation

import android.app.Activity
import android.view.View
import app.company.HungarianCompanyType
import app.company.PayCardRequest
import app.company.PrivateCompanyType
import app.dispatch.PaymentActionAdapter
import app.dispatch.PaymentResultHandler
import app.dispatch.PresenterAction
import app.events.Utils
import app.insertad.delivery.TaskDispatcher
import app.voucher.TaxInfoDialog
import com.oblera.iberica.evrezo.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class ButtonClickListener(
    val fragment: PayFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // A detached fragment has no usable childFragmentManager, so the click is ignored
                // then.
                if (fragment.activity == null) return
                TaxInfoDialog().show(fragment.childFragmentManager, "b")
                // With the fragment as lifecycle owner, the listener is removed when the fragment
                // is destroyed; registering again for the same key replaces the earlier listener.
                fragment.childFragmentManager.setFragmentResultListener(
                    "pay_with_voucher",
                    fragment,
                    TaskDispatcher(2, fragment)
                )
            }
            1 -> {
                fragment.apply {
                    presenter

                    val type = separatorFilter
                    val taxNumberText = _binding!!.taxNumberInput.text.toString()

                    // Example: Hungarian with "123" passes, Hungarian with "  " fails, private
                    // passes with any text, and any other type, such as the no-company type, gets
                    // the invalid-tax toast.
                    if ((type is HungarianCompanyType && !taxNumberText.isBlank()) ||
                        (type is PrivateCompanyType)
                    ) {
                        // the request object
                        val payCardRequest = PayCardRequest()
                        payCardRequest.apply {
                            this.name = null
                            this.zipCode = null
                            this.city = null
                            this.address = null
                            this.email = null
                            this.paymentMethod = null
                            taxPayerType = null
                            taxNumber = null

                            this.name = _binding!!.nameInput.text.toString()
                            this.zipCode = _binding!!.zipCodeInput.text.toString()
                            this.city = _binding!!.cityInput.text.toString()
                            this.address = _binding!!.addressInput.text.toString()
                            this.email = _binding!!.emailInput.text.toString()
                            this.taxPayerType = separatorFilter

                            // For a private tax payer the number stays null even if the field has
                            // text.
                            if (this.taxPayerType !is PrivateCompanyType) {
                                this.taxNumber = _binding!!.taxNumberInput.text.toString()
                            }
                        }

                        // showDialogs runs only when the presenter's view is a PayFragment; a null
                        // view is skipped by the safe call.
                        presenter.run {
                            (this.view as PayFragment?)?.showDialogs()

                            // The payment method is taken from the presenter right before the
                            // request is sent, replacing the null set above.
                            payCardRequest.paymentMethod = paymentMethod;

                            // The call runs on the io scheduler and delivers results on the main
                            // thread; adding the subscription to disposables lets the presenter
                            // cancel it with the rest.
                            disposables.add(
                                checkoutUseCase.pay(payCardRequest)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext(PresenterAction(this, 4))
                                    .subscribe(
                                        PaymentActionAdapter(16, PaymentResultHandler(this, 10)),
                                        PaymentActionAdapter(1, PaymentResultHandler(this, 0)),
                                    ),
                            );

                            // These events are logged right after subscribing, before the payment
                            // finishes, one for each item across all basket lists, so repeated
                            // feature types are logged again; a null basket logs nothing.
                            for (stringType in basket?.items?.values.orEmpty().flatten().map { it.featureType.name }) {
                                brazeManager.logEvent(
                                    "feature_purchase_submit",
                                    mapOf("feature_type" to stringType)
                                )
                            }
                        }
                    } else {
                        Utils.showLongToast(
                            fragment.activity,
                            getString(R.string.tax_invalid_error)
                        )
                    }
                }
            }
            else -> {
                fragment.apply {
                    // If the fragment is detached, activity is null and neither the result nor
                    // finish happens.
                    fragment.activity?.setResult(Activity.RESULT_OK)
                    fragment.activity?.finish()
                }
            }
        }

    }

}
