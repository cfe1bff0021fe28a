/*
 * Stand-in for what the retired Kotlin Android Extensions compiler plugin generated for
 * layout/activity_about.xml: one Fragment extension property per view id of the layout that the older about
 * page (features.about.view.AboutFragment) reads, looked up with findViewById in the fragment's view. No served
 * package provides these accessors.
 */
package kotlinx.android.synthetic.main.activity_about

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.oblera.iberica.evrezo.R

val Fragment.about_title: TextView get() = requireView().findViewById(R.id.about_title)
val Fragment.about_version: TextView get() = requireView().findViewById(R.id.about_version)
val Fragment.about_career: View get() = requireView().findViewById(R.id.about_career)
val Fragment.about_user_policy: View get() = requireView().findViewById(R.id.about_user_policy)
val Fragment.about_privacy: View get() = requireView().findViewById(R.id.about_privacy)
val Fragment.about_privacy_settings: View get() = requireView().findViewById(R.id.about_privacy_settings)
val Fragment.about_call_help: View get() = requireView().findViewById(R.id.about_call_help)
val Fragment.about_rate_ll: LinearLayout get() = requireView().findViewById(R.id.about_rate_ll)
val Fragment.about_rate_app: TextView get() = requireView().findViewById(R.id.about_rate_app)
val Fragment.about_rate_button_1_ll: LinearLayout get() = requireView().findViewById(R.id.about_rate_button_1_ll)
val Fragment.about_rate_button_2_ll: LinearLayout get() = requireView().findViewById(R.id.about_rate_button_2_ll)
val Fragment.about_rate_button_1_tv: TextView get() = requireView().findViewById(R.id.about_rate_button_1_tv)
val Fragment.about_rate_button_2_tv: TextView get() = requireView().findViewById(R.id.about_rate_button_2_tv)
