/*
 * Runs one of three fixed navigation steps for VerticalFragment when invoked with no arguments,
 * with the step chosen by the arg set at construction.
 */
package app.category6

import android.content.Intent
import app.home.HomeFragment
import auth.AuthIntentFactory as OrderStateParser
import app.ui.util.showInNavigation
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.search.view.sorting.SortingTypeActivity

/**
 * No-argument action. 0 shows the home fragment, 1 opens the sign-in screen, and any other value
 * opens the sort picker.
 */
class ActivityStarterAction(
        val fragment: VerticalFragment, val arg: Int,
    ) : () -> Unit {

        override operator fun invoke() {
            when (arg) {

                0 ->
                        fragment.showInNavigation(HomeFragment(), true)

                1 -> with(fragment) {
                    // The drawer item id is stored on the host activity's own intent, not on the
                    // sign-in intent, and it is set before the launch.
                    requireActivity().intent.putExtra("TARGET_FRAGMENT_DRAWER_MENU_ID",R.id.drawer_ads)
                    // The screen is started from the activity, so its result reaches the
                    // activity's onActivityResult with request code 200 and not this fragment's
                    // launchers.
                    requireActivity().startActivityForResult(

                        OrderStateParser.newIntent(
                            fragment.requireContext(), null, null, 58
                        ), 200

                    )
                }

                else -> fragment.launcherFour.launch(
                            Intent(
                                fragment.requireContext(), SortingTypeActivity::class.java
                            ))
            }
        }
    }
