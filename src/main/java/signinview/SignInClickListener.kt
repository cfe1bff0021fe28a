package signinview

import android.view.View
import auth.AuthIntentFactory
import com.oblera.scm.evrezo.ui.home.signin.view.HomeSignInView

/**
 * The home page sign-in prompt's two buttons (HomeSignInView sets
 * them on attach). Kind 0, the close button, hides the prompt; kind 1 opens the login screen.
 */
class SignInClickListener(private val view: HomeSignInView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> view.setVisibility(false)
            else -> view.activityContext.startActivity(AuthIntentFactory.createLoginIntent(view.activityContext))
        }
    }
}
