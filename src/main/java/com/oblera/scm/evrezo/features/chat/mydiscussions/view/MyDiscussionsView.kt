/*
 * Callbacks the presenter drives on the discussion list screen, adding toast, navigation, ad
 * hiding and dialog control to the account status callbacks.
 */
package com.oblera.scm.evrezo.features.chat.mydiscussions.view

import com.oblera.scm.evrezo.features.accountstatus.view.AccountListStatusView
import com.oblera.scm.evrezo.model.submodels.Discussion

interface MyDiscussionsView : AccountListStatusView {

    fun showInitialViewState()

    fun showMessageToast(message: String?)

    fun navigateToDiscussion(position: Int, discussion: Discussion)

    fun hideAdverticumView()

    fun showProgressDialog()

    fun hideDialog()
}
