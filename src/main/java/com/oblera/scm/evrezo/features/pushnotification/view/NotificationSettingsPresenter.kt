/*
 * Loads and updates the account's push subscription flag through AccountParametersAgent, running
 * requests on the io scheduler and delivering results to NotificationSettingsView on the main
 * thread. Each attachView creates a fresh CompositeDisposable and starts a fetch, and detachView
 * clears it so pending requests are disposed.
 */
package com.oblera.scm.evrezo.features.pushnotification.view

import com.oblera.scm.evrezo.features.account.agent.AccountParametersAgent
import com.oblera.scm.evrezo.features.account.agent.SuccessfulGetAccountParametersState
import com.oblera.scm.evrezo.features.account.agent.SuccessfulModifyAccountParametersState
import com.oblera.scm.evrezo.ui.view.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class NotificationSettingsPresenter @Inject constructor(
    private val accountParametersAgent: AccountParametersAgent
) : BasePresenter<NotificationSettingsView>() {

    /**
     * Created in attachView, so sendPushAccountParameter must not run before the first attach.
     */
    private lateinit var compositeDisposable: CompositeDisposable

    override fun attachView(view: NotificationSettingsView) {
        super.attachView(view)
        compositeDisposable = CompositeDisposable()

        fetchPushAccountParameter()
    }

    override fun detachView() {
        super.detachView()
        compositeDisposable.clear()
    }

    private fun fetchPushAccountParameter() {
        compositeDisposable.add(
            accountParametersAgent.getParameters()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    when (result) {
                        is SuccessfulGetAccountParametersState -> {
                            // A successful response without a pushSubscribe value is treated as an
                            // error, as are other states and stream errors.
                            result.model.pushSubscribe
                                ?.let {
                                    view?.handleAccountParamsResponse(it)
                                } ?: view?.handleAccountParamsError()
                        }
                        else -> view?.handleAccountParamsError()
                    }
                }, {
                    view?.handleAccountParamsError()
                })
        )
    }

    /**
     * Any state other than SuccessfulModifyAccountParametersState, or a stream error, goes to the
     * modify-error callback, which makes the fragment revert its switch.
     */
    fun sendPushAccountParameter(pushEnabled: Boolean) {
        compositeDisposable.add(
            accountParametersAgent
                .modifyParametersFromAccount(pushEnabled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    when (result) {
                        is SuccessfulModifyAccountParametersState -> {
                            view?.handleModifyAccountParamsResponse()
                        }
                        else -> view?.handleModifyAccountParamsError()
                    }
                }, {
                    view?.handleModifyAccountParamsError()
                })
        )
    }
}
