/*
 * Decides what the information step's confirm button does. BuyerEdit flows first ask
 * declarationRequiredUseCase whether a DAC7 declaration is needed for the account email and ad
 * price, working on io and observing on main. Other flows, and a missing account, advance at once.
 */
package com.oblera.scm.evrezo.d2d.flow.information

import app.account4.AccountProvider
import com.google.android.gms.internal.ads.PresenterBase as BasePresenter
import com.oblera.scm.evrezo.d2d.flow.view.BuyerEdit
import com.oblera.scm.evrezo.d2d.flow.view.D2DFlowType
import dac7.request.Dac7DeclarationRequiredRequest as DeclarationRequiredParams
import app.validation.AdViewData as Result
import app.validation.Success
import app.dac7.Dac7Requirement as DeclarationStatus
import app.dac72.DeclarationRequiredFunction as DeclarationRequiredUseCase
import scheduling.SchedulerProvider

class InformationViewPresenter(
    private val declarationRequiredUseCase: DeclarationRequiredUseCase,
    private val accountProvider: AccountProvider,
    private val schedulers: SchedulerProvider,
) : BasePresenter<InformationViewPresenter.View>() {

    fun onNextButtonClicked(flowType: D2DFlowType) {
        when (flowType) {
            is BuyerEdit -> fetchDac7DeclarationRequired(flowType.price)
            else -> view?.goToNextStep()
        }
    }

    private fun fetchDac7DeclarationRequired(price: Long) {
        val account = accountProvider.fetchAccount()

        // The check needs the account email, so with no account it is skipped and the step
        // advances.
        if (account != null) {
            view?.showLoadingDialog()
            disposables.add(
                declarationRequiredUseCase
                    .single(
                        DeclarationRequiredParams(
                            email = account.email,
                            adPrice = price,
                        ),
                    )
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .subscribe({ onDac7CheckSuccess(it as Result) }, { onDac7CheckError(it as Throwable?) }),
            )
        } else {
            view?.goToNextStep()
        }
    }

    /**
     * The step advances in every case. With Success and REQUIRED the declaration screen opens
     * first and Done is still emitted right after it.
     */
    private fun onDac7CheckSuccess(declarationRequired: Result) {
        // If the view is null when the result arrives, the dialog stays shown and the step does
        // not advance.
        view?.apply {
            hideLoadingDialog()
            if (declarationRequired is Success &&
                declarationRequired.required == DeclarationStatus.REQUIRED
            ) {
                showDac7DeclarationScreen()
            }
            goToNextStep()
        }
    }

    /**
     * A failed check is handled like a not-required answer: the dialog is hidden and the step
     * advances.
     */
    private fun onDac7CheckError(throwable: Throwable?) {
        view?.apply {
            hideLoadingDialog()
            goToNextStep()
        }
    }

    interface View {
        fun goToNextStep()
        fun showDac7DeclarationScreen()
        fun showLoadingDialog()
        fun hideLoadingDialog()
    }
}
