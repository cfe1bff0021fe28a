/*
 * Coordinates the send-mail form between a view and the data agents. attachView stores the view,
 * and every later call reaches it through a nullable reference, so calls made before attachView or
 * after clear do nothing to the screen. Form validity comes from four Boolean streams the view
 * exposes. Sending runs on an IO thread and reports back on the main thread. A phone dialog flow
 * is built from an activity only on request, and clear tears down subscriptions, the view and that
 * flow together.
 */
package com.oblera.scm.evrezo.features.adreply.sendmail.ui

import android.annotation.SuppressLint
import android.app.Activity
import com.oblera.scm.evrezo.features.adreply.sendmail.data.AdReplySendMailAgent
import com.oblera.scm.evrezo.features.adreply.sendmail.data.AdReplySendMailRequestModel
import com.oblera.scm.evrezo.features.adreply.sendmail.data.AdReplySendMailResult
import com.oblera.scm.evrezo.features.adreply.sendmail.data.AdReplySendMailUserDataModel
import com.oblera.scm.evrezo.features.database.data.CategoriesAgent
import com.oblera.scm.evrezo.features.phonevalidation.PhoneDialogFlowView
import com.oblera.scm.evrezo.features.phonevalidation.agent.PhoneValidationAgent
import com.oblera.scm.evrezo.plusAssign
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.observable.ObservableCombineLatest
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import javax.inject.Inject

class AdReplySendMailPresenter @Inject constructor(
    private val adReplySendMailAgent: AdReplySendMailAgent,
    private val phoneValidationAgent: PhoneValidationAgent,
    private val categoriesAgent: CategoriesAgent
) {
    private val compositeDisposable = CompositeDisposable()
    private var view: AdReplySendMailView? = null
    private var phoneDialogFlowView: PhoneDialogFlowView? = null

    fun attachView(view: AdReplySendMailView) {
        this.view = view
        view.showInitialViewState()
    }

    @SuppressLint("CheckResult")
    fun setValidationOnForm() {
        // Reads the view's streams, so it must run after attachView. combineLatest emits only once
        // all four streams have emitted, then again on every change; for example true, true, true,
        // false yields false, which keeps submit disabled.
        compositeDisposable += ObservableCombineLatest.combineLatest(
                view?.policyCheck,
                view?.phoneSpinner,
                view?.nameInput,
                view?.messageInput,
                {
                    privacyPolicyCheck: Boolean,
                    contactCheck: Boolean,
                    nameCheck: Boolean,
                    messageCheck: Boolean -> privacyPolicyCheck && contactCheck && nameCheck && messageCheck }
        ).subscribe { isValid -> view?.updateSubmitButtonViewState(isValid) }
    }

    fun isPrivacyCheckValid(checked: Boolean) = checked

    /**
     * Null and "" are both invalid; any other text passes, even whitespace only.
     */
    fun isNameValid(name: CharSequence?): Boolean = !name.isNullOrEmpty()

    fun isPhoneValid(name: String?): Boolean = !name.isNullOrEmpty()

    fun isMessageValid(message: CharSequence?): Boolean = !message.isNullOrEmpty()

    fun getUserData(): AdReplySendMailUserDataModel = adReplySendMailAgent.getUserData()

    fun onSendButtonClicked(model: AdReplySendMailRequestModel) {
        // Network work runs on the IO scheduler, and the result is observed on the main thread so
        // the view can be updated directly.
        compositeDisposable += adReplySendMailAgent.sendMessage(model)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result is AdReplySendMailResult.Success) {
                    view?.showSuccess()
                } else {
                    // An Error result passes its message; any other non-Success result passes
                    // null, and a stream failure uses showError's default.
                    view?.showError((result as? AdReplySendMailResult.Error)?.message)
                }
            }, {
                view?.showError()
            })
    }

    fun clear() {
        // clear(), unlike dispose(), leaves the container usable, so the presenter can subscribe
        // again after being reattached.
        compositeDisposable.clear()
        view = null
        phoneDialogFlowView?.clear()
        phoneDialogFlowView = null
    }

    fun getCategoryTree(categoryId: Int?): String? {
        return categoriesAgent.getCategoryTreeForPulse(categoryId)
    }

    fun initPhoneDialogFlow(activity: Activity?) {
        if (activity != null) {
            // Holding the activity weakly keeps the flow from keeping it alive. With a null
            // activity nothing changes, so showPhoneNumberDialog and startListening stay no-ops
            // until a flow exists.
            phoneDialogFlowView = PhoneDialogFlowView(WeakReference(activity))
            phoneDialogFlowView?.setPhoneValidationAgent(phoneValidationAgent)
        }
    }

    fun showPhoneNumberDialog() {
        phoneDialogFlowView?.showPhoneNumberDialog()
    }

    fun startListening() {
        phoneDialogFlowView?.startListening()
    }
}
