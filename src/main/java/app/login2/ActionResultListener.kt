/*
 * Handles tab selection with one of six reactions, chosen by classId, applied to a target that is
 * cast to the type that reaction expects, so a target of the wrong type throws ClassCastException.
 * Cases 0 to 2 move between the login and registration screens inside the activity's
 * login_fragment_container. Case 3 switches a profile view between address and user name. Case 4
 * and the default move a pager to the tab's position. Unselect and reselect events do nothing.
 */
package app.login2

import androidx.viewpager2.widget.ViewPager2

import app.category6.ProfileDsaInfoFragment
import androidx.viewpager.widget.ViewPager as PagerLayout
import com.oblera.iberica.evrezo.R
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener as ResultCallback
import com.google.android.material.tabs.TabLayout.Tab as ResultData

/** Shared result handler; [classId] selects which screen's reaction runs on [target]. */
class ActionResultListener(
    private val classId: Int,
    private val target: Any
) : ResultCallback {

    override fun onTabUnselected(tab: ResultData?) {
    }

    override fun onTabReselected(tab: ResultData?) {
    }

    override fun onTabSelected(result: ResultData?) {
        when (classId) {
            0 -> {
                // Only the first tab reacts here, and a null tab is ignored.
                if (result != null && result.position == 0) {
                    (target as RegistrationFragment).showLoginFragment()
                }
            }
            1 -> {
                val loginFragment = target as LoginFragment
                if (result != null && result.position == 1) {
                    val configValues = loginFragment.featureConfig
                    // When neither Google login nor the remote FACEBOOK flag is on, the plain
                    // RegistrationFragment is shown; if either is on, RegistrationFragment2 is
                    // shown instead.
                    if (!configValues.isGoogleLoginEnabled() && !configValues.remoteConfig.getBoolean("ANDROID_FACEBOOK_LOGIN_ENABLED")) {
                        val host = loginFragment.requireActivity()
                        val registrationFragment = RegistrationFragment()
                        val simpleName = RegistrationFragment::class.simpleName!!
                        // The class simple name is the tag; popBackStack with flag 0 pops down to
                        // the tagged entry and leaves it on top. This reuses the existing screen
                        // instead of stacking a duplicate, and the new instance built above is
                        // then never used.
                        if (host.supportFragmentManager.findFragmentByTag(simpleName) != null) {
                            host.supportFragmentManager.popBackStack(simpleName, 0)
                        } else {
                            // commitAllowingStateLoss still commits after the activity has saved
                            // its state, but the change can be lost if that state is restored.
                            host.supportFragmentManager.beginTransaction()
                                .replace(R.id.login_fragment_container, registrationFragment, simpleName)
                                .addToBackStack(simpleName)
                                .commitAllowingStateLoss()
                        }
                    } else {
                        val host = loginFragment.requireActivity()
                        val registrationFragment2 = RegistrationFragment2()
                        val simpleName = RegistrationFragment2::class.simpleName!!
                        if (host.supportFragmentManager.findFragmentByTag(simpleName) != null) {
                            host.supportFragmentManager.popBackStack(simpleName, 0)
                        } else {
                            host.supportFragmentManager.beginTransaction()
                                .replace(R.id.login_fragment_container, registrationFragment2, simpleName)
                                .addToBackStack(simpleName)
                                .commitAllowingStateLoss()
                        }
                    }
                }
            }
            2 -> {
                if (result != null && result.position == 0) {
                    val host = (target as RegistrationFragment2).requireActivity()
                    val loginFragment = LoginFragment()
                    val simpleName = LoginFragment::class.simpleName!!
                    if (host.supportFragmentManager.findFragmentByTag(simpleName) != null) {
                        host.supportFragmentManager.popBackStack(simpleName, 0)
                    } else {
                        host.supportFragmentManager.beginTransaction()
                            .replace(R.id.login_fragment_container, loginFragment, simpleName)
                            .addToBackStack(simpleName)
                            .commitAllowingStateLoss()
                    }
                }
            }
            3 -> {
                val profileDsaInfoFragment = target as ProfileDsaInfoFragment
                if (result != null && result.position == 0) {
                    // Position 0 shows the address and hides the user name, and position 1 does
                    // the reverse; other positions change nothing. The nullable casts skip both
                    // calls when the presenter value is null.
                    val presenter = profileDsaInfoFragment.presenter
                    (presenter.a as ProfileDsaInfoFragment?)?.setAddressVisible(true)
                    (presenter.a as ProfileDsaInfoFragment?)?.setUserNameVisible(false)
                } else if (result != null && result.position == 1) {
                    val presenter = profileDsaInfoFragment.presenter
                    (presenter.a as ProfileDsaInfoFragment?)?.setAddressVisible(false)
                    (presenter.a as ProfileDsaInfoFragment?)?.setUserNameVisible(true)
                }
            }
            // Unlike the other cases, this case and the default dereference result with !!, so a
            // null tab throws NullPointerException.
            4 -> (target as PagerLayout).setCurrentItem(result!!.position)
            else -> {
                val viewPager = target as ViewPager2
                viewPager.setCurrentItem(result!!.position)
            }
        }
    }
}
