package app.navigation2

import androidx.fragment.app.Fragment
import auth.AuthIntentFactory
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.main.view.NavigationView
import tracking.TrackingParameters

class FragmentSwitcher(
    val navigationView: NavigationView,
    val fragment: Fragment,
    val forceReplace: Boolean,
    val reverseAnimation: Boolean
) : Function0<Any?> {
    override fun invoke(): Any? {
        navigationView.run {
            mainActivity.run {
                // The fragment is replaced only when its class differs from the current one, or
                // when replacement is forced by the parameter or by the FORCE_REPLACE extra.
                if (getCurrentFragment()?.javaClass != this@FragmentSwitcher.fragment.javaClass
                        || forceReplace
                        || intent.getBooleanExtra("FORCE_REPLACE", false)) {
                    // The extra is reset so a forced replace applies to this switch only.
                    intent.putExtra("FORCE_REPLACE", false)

                    when {
                        // SizedItem fragments require login. A logged-out user gets the auth
                        // screen with tracking parameters forwarded, and the fragment is not
                        // shown.
                        this@FragmentSwitcher.fragment is SizedItem
                                && !this@FragmentSwitcher.navigationView.accountProvider.isLoggedIn() -> {
                            val authIntent = AuthIntentFactory.newIntent(this, null, null, 58)
                            if (intent.hasExtra("tracking_parameters")) {
                                authIntent.putExtra("tracking_parameters",
                                        intent.getParcelableExtra<TrackingParameters>("tracking_parameters"))
                            }
                            startActivityForResult(authIntent, 200)
                        }
                        else -> {
                            when {
                                // No transaction is attempted while the activity is finishing or
                                // destroyed, or while supportFragmentManager.O() is true.
                                this@run.isFinishing
                                        || this@run.isDestroyed
                                        || supportFragmentManager.O() -> {
                                    s7.h_2.B(arrayOf<Any>())
                                }
                                else -> {
                                    supportFragmentManager.R(1, null)

                                    androidx.fragment.app.a_2(supportFragmentManager).apply {
                                        // The normal order enters from the bottom and pops back
                                        // from the top. reverseAnimation mirrors both pairs.
                                        if (!reverseAnimation) {
                                            g(
                                                    R.anim.enter_from_bottom,
                                                    R.anim.exit_to_top,
                                                    R.anim.enter_from_top,
                                                    R.anim.exit_to_bottom
                                            )
                                        } else {
                                            g(
                                                    R.anim.enter_from_top,
                                                    R.anim.exit_to_bottom,
                                                    R.anim.enter_from_bottom,
                                                    R.anim.exit_to_top
                                            )
                                        }

                                        f(R.id.content_frame, this@FragmentSwitcher.fragment, null)
                                        c(null)
                                    }.k(true, true)
                                }
                            }
                        }
                    }
                }
            }
        }
        return Unit
    }
}
