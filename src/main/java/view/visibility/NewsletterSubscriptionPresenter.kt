package view.visibility

import app.account4.AccountProvider
import app.form2.AdFormState

/**
 * The presenter of the insert form's newsletter section, with what
 * the section hands it and reads back under the names it reads them by: the form's state it observes
 * (accountProvider.addObserver), the account it checks for an existing subscription (SwitchLambda
 * kind 6's userSession), and the section itself once attached.
 */
class NewsletterSubscriptionPresenter(
    val accountProvider: AdFormState,
    val userSession: AccountProvider,
) {
    var view: ViewVisibilityTarget? = null
}
