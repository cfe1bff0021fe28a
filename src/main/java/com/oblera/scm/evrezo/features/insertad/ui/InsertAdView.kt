/*
 * Defines what the insert-ad screen must offer its presenter. It joins several feature view
 * contracts and adds callbacks for the account-parameter push, the price field, the D2D check
 * controls and the invoice tax number field.
 */
package com.oblera.scm.evrezo.features.insertad.ui

import com.oblera.scm.evrezo.d2d.config.view.D2DConfigView
import com.oblera.scm.evrezo.d2d.hdt.view.HdtView
import com.oblera.scm.evrezo.features.basket.ui.GetBasketView
import com.oblera.scm.evrezo.features.draftad.ui.DraftAdView
import com.oblera.scm.evrezo.features.fileattachment.presenter.AttachmentView
import com.oblera.scm.evrezo.features.phonevalidation.PhoneValidationView

interface InsertAdView : D2DConfigView, HdtView, GetBasketView, DraftAdView, AttachmentView, PhoneValidationView {
    /**
     * The flag passes on whether the package handling feature is on, together with a successful
     * push.
     */
    fun handlePushAccountParameterResponse(isPackageHandlingFeatureEnabled: Boolean)
    fun handlePushAccountParameterError()
    /**
     * The price is read and written as plain text.
     */
    var editTextPrice: String
    fun updateD2DUI()
    fun setD2DRefuseCheckBoxVisible(boolean: Boolean)
    fun setD2DCheckedTextViewVisible(boolean: Boolean)
    fun setD2DCheckedTextViewTextAndSelection(labelRes: String, checked: Boolean)
    fun setD2DSecondCheckedTextViewVisible(boolean: Boolean)
    fun setD2DSecondCheckedTextViewTextAndSelection(labelRes: String, checked: Boolean)
    fun clickD2DCheckedTextView()
    fun clickD2DSecondCheckedTextView()
    fun callPriceTextListener(charSequence: String)
    /**
     * The refuse checkbox state is exposed as a read-only property, while the D2D checked state is
     * read through getIsD2DChecked.
     */
    val d2DRefuseCheckBoxState: Boolean
    fun getIsD2DChecked(): Boolean
    fun logBoxValidated()
    fun setInvoiceTaxNumberFieldVisible(visible: Boolean)
}
