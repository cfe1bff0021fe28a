package com.oblera.scm.evrezo.ui.common.view

import androidx.viewbinding.ViewBinding
import app.ui.fields.BindingFragment

/**
 * A binding fragment under the names the buyer-side delivery screens call: its binding comes from
 * [getViewBinding], and its loading dialog is the binding fragment's.
 */
abstract class LoadingDialogView<VB : ViewBinding> : BindingFragment<VB>() {
    abstract fun getViewBinding(): VB

    override fun createBinding(): VB = getViewBinding()

    fun showLoadingDialog() = showDialogs()

    fun hideLoadingDialog() = dismissDialogs()
}
