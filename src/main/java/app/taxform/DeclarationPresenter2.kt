/*
 * Renders saved legal information onto the declaration screen and submits a new declaration.
 * showState picks a layout from the account type's ordinal and then stores the state in lastState,
 * so the next call can tell whether the screen is moving into the company form. submitDeclaration
 * resets the screen's fragments, hides both result alerts, and runs the use case on the I/O
 * scheduler. The result is handed to DeclarationSubscriber-2 on the main thread, or any thrown
 * error to DeclarationSubscriber-3. The subscription goes into the CompositeDisposable held in b.
 */
package app.taxform

import account.GetLegalInfo
import account.SetLegalInfo
import account3.AccountType
import account3.LegalInfo
import app.account4.AccountProvider
import app.forms.IoSchedulerProvider
import app.ui.util.ViewUtils2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.runBlocking
import com.google.android.gms.internal.ads.kx_2
import com.oblera.scm.evrezo.ui.declaration.view.DeclarationActivity
import com.oblera.scm.evrezo.ui.declaration.view.FttvDeclarationView

class DeclarationPresenter2(
    val accountProvider: AccountProvider,
    val declarationUseCase: SetLegalInfo,
    val schedulers: IoSchedulerProvider,
    val declarationStore: GetLegalInfo,
) : kx_2(6, false) {
    /**
     * Holds the state rendered by the previous showState call. It is null before the first call,
     * so the first COMPANY state always builds the company form.
     */
    var lastState: LegalInfo? = null

    fun showState(it: LegalInfo) {
        // Every call below goes through ?., so a null view skips all rendering, but lastState is
        // still updated afterwards.
        with(a as DeclarationView2?) {
            // Branches follow the declaration order of AccountType
            when (it.legalType.ordinal) {
                // The card is locked to the private choice: no buttons are shown and the radio
                // group is disabled.
                0 -> {
                    this?.setDeclarationCardViewVisibility(true)
                    this?.setDeclarationIsPermanentAlertVisibility(false)
                    this?.setDeclarationButtonVisibility(false)
                    this?.setCancelButtonVisibility(false)
                    this?.setSaveButtonVisibility(false)
                    (this as FttvDeclarationView?)?.binding?.radioDeclarationPrivate?.isChecked = true
                    this?.setRadioGroupEnabled(false)
                }
                1 -> {
                    // Only a switch into COMPANY fills the name and tax number. For example,
                    // PRIVATE then COMPANY fills the fields, while COMPANY followed by COMPANY
                    // leaves whatever the user typed untouched.
                    if (lastState?.legalType != AccountType.COMPANY) {
                        showCompanyForm()
                        this?.setCompanyName(it.companyName)
                        this?.setTaxNumber(it.taxNumber)
                    }
                }
                // Unlike the locked branches, this one enables the radio group and shows the
                // declaration button together with the permanent alert.
                2 -> {
                    this?.setDeclarationCardViewVisibility(true)
                    this?.setDeclarationIsPermanentAlertVisibility(true)
                    this?.setDeclarationButtonVisibility(true)
                    this?.setCancelButtonVisibility(false)
                    this?.setSaveButtonVisibility(false)
                    this?.setRadioGroupEnabled(true)
                }
                else -> (this as FttvDeclarationView?)?.let { view ->
                    (view.screen as DeclarationActivity).showNoInternetState()
                }
            }
        }
        // This is stored only after rendering, so the COMPANY check above compares against the
        // previous state rather than the current one.
        lastState = it
    }

    fun submitDeclaration(
        taxNumber: String?,
        companyName: String?,
        isCompany: Boolean,
    ) {
        // Only two types can be submitted: true maps to COMPANY and false maps to PRIVATE.
        val accountType = when {
            isCompany -> AccountType.COMPANY
            else -> AccountType.PRIVATE
        }
        (a as FttvDeclarationView?)?.let { view ->
            (view.screen as DeclarationActivity).setupFragments()
        }
        (a as FttvDeclarationView?)?.let { view ->
            ViewUtils2.setVisible(view.binding.errorAlert, false)
            // Both alerts are cleared before the request starts, so a banner from an earlier
            // submission is not visible while this one runs.
            ViewUtils2.setVisible(view.binding.successAlert.container, false)
        }
        (b as CompositeDisposable).add(
            Single.fromCallable {
                // runBlocking lets the use case be called inside the Callable. Because of
                // subscribeOn, it blocks an I/O scheduler thread, not the main thread.
                runBlocking {
                    // The value returned here reaches DeclarationSubscriber-2 as a
                    // DeclarationEvent. An exception thrown here goes to DeclarationSubscriber-3
                    // instead.
                    declarationUseCase.execute(
                        LegalInfo(
                            legalType = accountType,
                            companyName = companyName,
                            taxNumber = taxNumber,
                        ),
                    )
                }
            }
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    `DeclarationSubscriber-2`(this),
                    `DeclarationSubscriber-3`(this),
                )
        )
    }

    /**
     * Only the three buttons change; card visibility and the radio group keep whatever showState
     * last set.
     */
    fun showEditButtons() {
        (a as DeclarationView2?)?.setSaveButtonVisibility(true)
        (a as DeclarationView2?)?.setCancelButtonVisibility(true)
        (a as DeclarationView2?)?.setDeclarationButtonVisibility(false)
    }

    /**
     * Shows the company choice, locked, with every action button hidden; its name and tax number
     * fields stay editable.
     */
    fun showCompanyForm() {
        (a as DeclarationView2?)?.setDeclarationCardViewVisibility(true)
        (a as DeclarationView2?)?.setDeclarationIsPermanentAlertVisibility(false)
        (a as DeclarationView2?)?.setDeclarationButtonVisibility(false)
        (a as DeclarationView2?)?.setCancelButtonVisibility(false)
        (a as DeclarationView2?)?.setSaveButtonVisibility(false)
        (a as FttvDeclarationView?)?.binding?.radioDeclarationCompany?.isChecked = true
        (a as DeclarationView2?)?.setRadioGroupEnabled(false)
    }
}
