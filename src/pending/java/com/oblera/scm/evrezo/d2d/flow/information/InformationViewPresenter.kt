package com.oblera.scm.evrezo.d2d.flow.information

import account.AccountProvider
import base.BasePresenter
import com.oblera.scm.evrezo.d2d.flow.view.BuyerEdit
import com.oblera.scm.evrezo.d2d.flow.view.D2DFlowType
import dac7request.DeclarationRequiredParams
import dac7result.Result
import dac7result.Success
import dac7status.DeclarationStatus
import dac7usecase.DeclarationRequiredUseCase
import scheduling.SchedulerProvider

class InformationViewPresenter(
    private val declarationRequiredUseCase: DeclarationRequiredUseCase,
    private val accountProvider: AccountProvider,
    private val schedulers: SchedulerProvider,
) : BasePresenter<InformationViewPresenter.View>() {

    /**
     * Only BuyerEdit checks whether a DAC7 declaration is required; every other flow advances at
     * once.
     */
    fun onNextButtonClicked(flowType: D2DFlowType) {
        when (flowType) {
            is BuyerEdit -> fetchDac7DeclarationRequired(flowType.price)
            else -> getView()?.goToNextStep()
        }
    }

    private fun fetchDac7DeclarationRequired(price: Long) {
        val account = accountProvider.getAccount()

        // Without an account the check is skipped and the flow still advances.
        if (account != null) {
            getView()?.showLoadingDialog()
            // The request runs on the io scheduler and results return on main because they update
            // the view.
            disposables.add(
                declarationRequiredUseCase
                    .execute(
                        DeclarationRequiredParams(
                            userId = account.userId,
                            price = price,
                        ),
                    )
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .subscribe({ onDac7CheckSuccess(it) }, { onDac7CheckError(it) }),
            )
        } else {
            getView()?.goToNextStep()
        }
    }

    /**
     * Any result other than Success with status REQUIRED just advances the flow.
     */
    private fun onDac7CheckSuccess(declarationRequired: Result) {
        getView()?.apply {
            hideLoadingDialog()
            if (declarationRequired is Success &&
                declarationRequired.status == DeclarationStatus.REQUIRED
            ) {
                showDac7DeclarationScreen()
            }
            // The flow advances even after the declaration screen is opened.
            goToNextStep()
        }
    }

    /**
     * A failed check never blocks the flow; the dialog is hidden and the step advances.
     */
    private fun onDac7CheckError(throwable: Throwable?) {
        getView()?.apply {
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
