/*
 * Switches the main content fragment of the navigation view's activity. A switch happens only when
 * the new fragment's class differs from the current one, when forceReplace is set, or when the
 * intent's FORCE_REPLACE extra is true. A SizedItem fragment for a logged-out user opens the auth
 * screen for a result instead, carrying over any tracking parameters. Otherwise, unless the
 * activity is finishing, destroyed or has saved state, the back stack is cleared. The fragment
 * then replaces the content frame with a vertical slide animation whose direction reverseAnimation
 * flips.
 */
package app.navigation2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import auth.AuthIntentFactory
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.main.view.NavigationView
import timber.log.Timber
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
                // Comparing classes means a new instance of the screen already shown is ignored
                // unless replacement is forced.
                if (currentFragment?.javaClass != this@FragmentSwitcher.fragment.javaClass
                        || forceReplace
                        || intent.getBooleanExtra("FORCE_REPLACE", false)) {
                    // The extra is reset before the login check, so one forced replace is used up
                    // even when the auth screen opens instead.
                    intent.putExtra("FORCE_REPLACE", false)

                    when {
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
                                // No transaction is attempted on a finishing or destroyed activity
                                // or after state is saved; a warning is logged instead.
                                this@run.isFinishing
                                        || this@run.isDestroyed
                                        || supportFragmentManager.isStateSaved() -> {
                                    Timber.w("Fragment switch skipped: the activity is finishing or its state is saved")
                                }
                                else -> {
                                    // A null name with POP_BACK_STACK_INCLUSIVE pops every back
                                    // stack entry, so after addToBackStack below only this
                                    // fragment's entry remains.
                                    supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

                                    supportFragmentManager.beginTransaction().apply {
                                        // The four animations are enter, exit, pop enter and pop
                                        // exit. By default the new fragment enters from the bottom
                                        // and pops back in from the top; the reverse set swaps
                                        // these directions.
                                        if (!reverseAnimation) {
                                            setCustomAnimations(
                                                    R.anim.enter_from_bottom,
                                                    R.anim.exit_to_top,
                                                    R.anim.enter_from_top,
                                                    R.anim.exit_to_bottom
                                            )
                                        } else {
                                            setCustomAnimations(
                                                    R.anim.enter_from_top,
                                                    R.anim.exit_to_bottom,
                                                    R.anim.enter_from_bottom,
                                                    R.anim.exit_to_top
                                            )
                                        }

                                        replace(R.id.content_frame, this@FragmentSwitcher.fragment, null)
                                        // The replace is added to the back stack, so going back
                                        // pops it with the pop animations set above.
                                        addToBackStack(null)
                                    }.commitAllowingStateLoss()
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
