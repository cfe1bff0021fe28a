/*
 * Runs one of eight About-screen actions on a tap, picked by the position each listener instance
 * is built with. AboutFragment builds one listener per control and passes itself in. Every branch
 * therefore works through that fragment's injected presenter, consent settings, context and link
 * factory, and starts dialogs or activities from it.
 */
package about

import app.links.CarrierLink
import app.links.PlatformPrivacyLink
import app.links.PlatformUserPolicyLink
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import com.oblera.iberica.evrezo.R
import app.events.Utils
import io.didomi.sdk.Didomi
import q20.DialogThemeFragment
import app.dispatch5.PreferencesManager

/**
 * Positions 0 to 7 match the order the fragment assigns in onViewCreated; any position above 6
 * falls to the last branch and opens the privacy link.
 */
class AboutClickListener(
    val fragment: AboutFragment,
    val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (position) {
            0 -> {
                val presenter = fragment.presenter
                // CompoundButton toggles before it dispatches the click, so this is already the
                // new state. apply() writes it asynchronously under the key the fragment reads
                // when its view is created.
                val checked = fragment.binding.hdImageSwitch.isChecked
                val editor = (presenter.preferences as PreferencesManager).preferences.edit()
                editor.putBoolean("HIGH_RES_IMAGE_ON_MOBILE_NET", checked)
                editor.apply()
            }

            1 -> {
                (fragment.activityContext as Activity).intent
                    .putExtra("TARGET_FRAGMENT_DRAWER_MENU_ID", R.id.drawer_about)
                // The extra goes onto the activity's intent before the dialog opens, and the
                // dialog is attached to this fragment's child fragment manager.
                DialogThemeFragment()
                    .show(fragment.childFragmentManager, "a")
            }

            2 -> {
                // Fails early when the privacy settings were not injected.
                fragment.privacySettings
                Didomi.getInstance().showPreferences(fragment.requireActivity())
            }

            3 -> {
                val titleIntent = fragment.resources.getString(R.string.call_help)
                val subject =
                    fragment.resources.getString(R.string.subject_rate) + " (6.34.0," + Build.VERSION.RELEASE + ")"
                val emailIntent = Intent(Intent.ACTION_SENDTO)
                emailIntent.data = Uri.parse("mailto:")
                val emailSelectorIntent = Intent(Intent.ACTION_SEND)
                emailSelectorIntent.putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf("customer-service@marketplace.example")
                )
                emailSelectorIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
                // The SEND intent carries the recipient and subject, while the SENDTO mailto
                // selector limits the apps that resolve it to those handling email addresses; the
                // chooser lists them under the call_help title.
                emailSelectorIntent.selector = emailIntent
                fragment.startActivity(Intent.createChooser(emailSelectorIntent, titleIntent))
            }

            4 -> {
                // Reads back the value onViewCreated stores in presenter.a; when it is null the
                // tap does nothing. activity!! throws if the fragment is no longer attached.
                val aboutView = fragment.presenter.a as AboutFragment? ?: return
                val context = aboutView.activity!!
                val uri = Uri.parse("market://details?id=" + context.packageName)
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                try {
                    context.startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
                        )
                    )
                }
            }

            5 -> {
                val intent = fragment.urlViewIntentFactory.createLinkIntent(CarrierLink.carrier)
                // A null from createLinkIntent means no app can open the link, so a long toast is
                // shown instead; the two branches below follow the same pattern.
                if (intent != null) {
                    fragment.startActivity(intent)
                } else {
                    Utils.showLongToast(
                        fragment.requireContext(),
                        fragment.requireContext().getString(R.string.no_app_for_link)
                    )
                }
            }

            6 -> {
                val intent = fragment.urlViewIntentFactory.createLinkIntent(PlatformUserPolicyLink.platformUserPolicy)
                if (intent != null) {
                    fragment.startActivity(intent)
                } else {
                    Utils.showLongToast(
                        fragment.requireContext(),
                        fragment.requireContext().getString(R.string.no_app_for_link)
                    )
                }
            }

            else -> {
                val intent = fragment.urlViewIntentFactory.createLinkIntent(PlatformPrivacyLink.platformPrivacy)
                if (intent != null) {
                    fragment.startActivity(intent)
                } else {
                    Utils.showLongToast(
                        fragment.requireContext(),
                        fragment.requireContext().getString(R.string.no_app_for_link)
                    )
                }
            }
        }
    }
}
