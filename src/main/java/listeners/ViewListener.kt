package listeners

import com.oblera.scm.evrezo.ui.ad.adview.contact.view.AdDetailContactView

/**
 * R8's merged view callback (the first commit lacks the class). Kind 1 is the ad page's contact
 * view once the enter-phone dialog (app.dispatch3.Delegate kind 27) hands back the verified phone
 * number: the contact options of the presenter's ad are shown, as for a signed-in user.
 */
class ViewListener(val kind: Int, val view: AdDetailContactView) : (Any?) -> Any? {
    override fun invoke(phoneNumber: Any?): Any? {
        view.showContactOptions(view.presenter.ad)
        return Unit
    }
}
