/*
 * Sets out the contract between the account screen and whatever drives it. Input fields are
 * exposed as RxBinding Observable streams of TextViewTextChangeEvent for a driver to subscribe to.
 * The other methods are commands the driver calls back: subtitle visibility, error display, field
 * resets, progress dialogs and D2D results. The interface holds no state and requires no call
 * order.
 */
package com.oblera.scm.evrezo.features.account.view

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent
import com.oblera.scm.evrezo.base.model.AccountModel
import com.oblera.scm.evrezo.features.account.data.AccountPasswordValidationState
import io.reactivex.Observable

interface AccountView {
    fun getBankNumberText(): Observable<TextViewTextChangeEvent>

    fun toggleNameErrors(visible: Boolean)

    fun hideKeyBoard()

    fun resetInputFields()

    fun resetPasswordInputFields()

    fun toggleModifyAccountAccessibility(b: Boolean)

    fun toggleChangePasswordAccessibility(b: Boolean)

    fun showProgressDialogWithText(titleId: Int)

    fun setAccountButtonListeners()

    fun showWrongAuthentication()

    fun getZipText(): Observable<TextViewTextChangeEvent>

    fun getStreetText(): Observable<TextViewTextChangeEvent>

    fun getCityText(): Observable<TextViewTextChangeEvent>

    fun getTelephoneText(): Observable<TextViewTextChangeEvent>

    fun getPasswordOldText(): Observable<TextViewTextChangeEvent>

    fun getPasswordNewText(): Observable<TextViewTextChangeEvent>

    fun getPasswordNewReTypeText(): Observable<TextViewTextChangeEvent>

    fun getUserNameText(): Observable<TextViewTextChangeEvent>

    /**
     * The whole validation state is passed in, so the view decides which password errors to show
     * for it.
     */
    fun showPasswordErrors(passwordValidationState: AccountPasswordValidationState)

    fun setZipSubtitleVisibility(visible: Boolean)

    fun setStreetSubtitleVisibility(visible: Boolean)

    fun setCitySubtitleVisibility(visible: Boolean)

    fun setTelephoneSubtitleVisibility(visible: Boolean)

    fun setPasswordOldSubtitleVisibility(visible: Boolean)

    fun setPasswordNewSubtitleVisibility(visible: Boolean)

    fun setPasswordNewReTypeSubtitleVisibility(visible: Boolean)

    fun setNameSubtitleVisibility(visible: Boolean)

    fun showRefreshedAccountInfo(accountModelRefreshed: AccountModel)

    fun showRefreshedNullAccountInfo()

    fun setBankNumberSubtitleVisibility(visible: Boolean)

    fun showInitialViewState()

    fun showD2DRelatedViewsOnAccountRefresh(account: AccountModel)

    fun successfulBuyerD2DParameterUpdate(status: Boolean)

    /**
     * message defaults to null, so callers may report a failure without any text, and
     * implementations must handle the missing message.
     */
    fun failedBuyerD2DParameterUpdate(message: String? = null)

    fun dismissProgressDialog()
}
