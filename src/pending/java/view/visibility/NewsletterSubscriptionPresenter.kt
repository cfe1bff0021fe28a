package view.visibility

import app.account4.AccountProvider
import app.form2.AdFormState

/**
 * Missing from the first commit: the presenter of the insert form's newsletter section, with what
 * the section hands it and reads back: the form's state, the account it checks for an existing
 * subscription, and the section itself once attached.
 */
class NewsletterSubscriptionPresenter(
    val fieldStore: AdFormState,
    val accountProvider: AccountProvider,
) {
    var view: ViewVisibilityTarget? = null
}
