/*
 * Callback objects that connect RxJava results to DeclarationPresenter2. The first two feed loaded
 * legal info, or a synthetic ERROR state on failure, into showState. The last two handle the
 * submit result on the main thread. Both first hide the activity's fragment helper, then either
 * show success and reload the account, or show an error banner.
 */
package app.taxform

import account3.AccountType
import account3.LegalInfo
import app.declaration.listeners.HideRootClickListener
import app.ui.util.ViewUtils2
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.declaration.view.DeclarationActivity
import com.oblera.scm.evrezo.ui.declaration.view.FttvDeclarationView
import app.declaration.DeclarationAccepted
import app.declaration.DeclarationErrorEvent
import app.declaration.DeclarationEvent
import app.declaration.DeclarationFailure

class `DeclarationSubscriber-0`(
    private val presenter: DeclarationPresenter2,
) : Function1<LegalInfo, Unit> {

    override fun invoke(it: LegalInfo) {
        presenter.showState(it)
    }
}

class `DeclarationSubscriber-1`(
    private val presenter: DeclarationPresenter2,
) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        // A load failure is turned into a LegalInfo of type ERROR with no name or tax number, so
        // showState renders it through the branch matching that type's ordinal.
        presenter.showState(LegalInfo(AccountType.ERROR, null, null))
    }
}

class `DeclarationSubscriber-2`(
    private val presenter: DeclarationPresenter2,
) : Function1<DeclarationEvent, Unit> {

    override fun invoke(it: DeclarationEvent) {
        (presenter.a as FttvDeclarationView?)?.let { view ->
            (view.screen as DeclarationActivity).fragmentHelper.hide()
        }
        // This when is a statement with no else, so any other DeclarationEvent subtype does
        // nothing beyond the fragment hide above.
        when (it) {
            DeclarationAccepted -> {
                (presenter.a as FttvDeclarationView?)?.let { view ->
                    val successAlert = view.binding.successAlert
                    successAlert.message.setText(R.string.declaration_success_message)
                    ViewUtils2.setVisible(successAlert.container, true)
                    // Dismissal of the success alert is left to HideRootClickListener, which is
                    // built from the alert binding.
                    successAlert.closeButton.setOnClickListener(HideRootClickListener(successAlert, 1))
                }
                (presenter.a as FttvDeclarationView?)?.let { view ->
                    val screenPresenter = (view.screen as DeclarationActivity).presenter
                    (screenPresenter.a as DeclarationActivity?)?.setupFragments()
                    // The reload runs through the activity's own presenter, not this one, after
                    // that presenter has set up its fragments again.
                    screenPresenter.loadAccount()
                }
            }
            is DeclarationFailure -> (presenter.a as FttvDeclarationView?)?.showErrorBanner(it.message)
            is DeclarationErrorEvent -> (presenter.a as FttvDeclarationView?)?.showErrorBanner(it.message)
        }
    }
}

class `DeclarationSubscriber-3`(
    private val presenter: DeclarationPresenter2,
) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        (presenter.a as FttvDeclarationView?)?.let { view ->
            (view.screen as DeclarationActivity).fragmentHelper.hide()
        }
        (presenter.a as FttvDeclarationView?)?.showErrorBanner(null)
    }
}
