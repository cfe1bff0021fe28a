/*
 * Handles taps on the registration chooser buttons, picking the action from the integer it was
 * built with rather than from the tapped view. Code 0 opens the e-mail registration fragment, or
 * returns to it if it is already on the back stack. Code 1 and every other value pass the result
 * of a Facebook or a Google login use case to the presenter, together with the matching login
 * type.
 */
package app.login2

import android.view.View
import app.auth2.GoogleLoginUseCase
import app.auth2.LoginWithFacebookUseCase
import app.login2.RegistrationFragment as EmailRegistrationFragment
import auth.provider.LoginTypeFacebook
import auth.provider.LoginTypeGoogle
import com.oblera.iberica.evrezo.R

class ViewClickListener(
    private val owner: RegistrationFragment2,
    private val data: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (data) {
            0 -> {
                // The fragment is reached through the presenter's view rather than through owner;
                // if that view is null, the tap is ignored.
                val fragment = owner.presenter.view as RegistrationFragment2?
                if (fragment != null) {
                    val fragmentActivity = fragment.requireActivity()
                    val emailFragment = EmailRegistrationFragment()
                    // The class's simple name is used as both the fragment tag and the back-stack
                    // name, so the lookup below and popBackStack use the same key.
                    val tag = EmailRegistrationFragment::class.simpleName!!
                    // Reuse the e-mail registration screen if it is already on the back stack
                    if (fragmentActivity.supportFragmentManager.findFragmentByTag(tag) != null) {
                        // With flags 0, only the entries above the named one are popped, which
                        // leaves the e-mail fragment on top.
                        fragmentActivity.supportFragmentManager.popBackStack(tag, 0)
                    } else {
                        val supportFragmentManager = fragmentActivity.supportFragmentManager
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.add(R.id.login_fragment_container, emailFragment, tag)
                        transaction.addToBackStack(tag)
                        // Allowing state loss lets the commit go through after the activity has
                        // saved its state, but the change can then be lost if the activity is
                        // restored.
                        transaction.commitAllowingStateLoss()
                    }
                }
            }

            1 -> {
                val accountPresenter = owner.presenter
                accountPresenter.onProviderLogin(
                    (accountPresenter.data as LoginWithFacebookUseCase).single(Unit),
                    LoginTypeFacebook.facebook
                )
            }

            else -> {
                // Every code other than 0 and 1 takes this Google path, which uses the presenter's
                // useCase instead of its data.
                val accountPresenter = owner.presenter
                accountPresenter.onProviderLogin(
                    (accountPresenter.useCase as GoogleLoginUseCase).single(Unit),
                    LoginTypeGoogle.google
                )
            }
        }
    }
}
