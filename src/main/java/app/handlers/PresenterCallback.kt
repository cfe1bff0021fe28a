package app.handlers

import app.auth.signin.VisibilityListener
import com.google.android.gms.internal.ads.PresenterBase

/**
 * The result callback of a presenter's check. Kind 9, the home
 * page's sign-in prompt: the prompt's view is shown or hidden as the check (whether to show it)
 * answers.
 */
class PresenterCallback(val kind: Int, val presenter: PresenterBase<*>) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        (presenter.view as VisibilityListener?)?.setVisibility(result as Boolean)
    }
}
