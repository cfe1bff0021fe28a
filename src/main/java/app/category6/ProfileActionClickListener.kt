/*
 * Handles clicks in a profile info fragment, choosing the behaviour from the action code given at
 * construction. Code 0 dismisses the fragment, 1 opens the privacy link, 2 opens the dialer, and
 * any other code opens a map search, all using data from the fragment's profile.
 */
package app.category6

import android.content.Intent
import android.net.Uri
import android.view.View
import com.oblera.iberica.evrezo.R
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class ProfileActionClickListener(val fragment: ProfileDsaInfoFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The fragment is dismissed only while it is attached and its child manager is
                // neither destroyed nor holding saved state; otherwise the click does nothing.
                if (this.fragment.isAdded && !this.fragment.childFragmentManager.isDestroyed && !this.fragment.childFragmentManager.isStateSaved) {
                    this.fragment.dismiss()
                }
            }
            1 -> {
                // Opens the profile's privacy policy page
                val privacyUrl = this.fragment.profile.privacyLink
                if (privacyUrl != null) {
                    val intent = this.fragment.urlViewIntentFactory.createUrlIntent(privacyUrl, this.fragment.getString(R.string.privacy_label))
                    // Nothing starts when the profile has no privacy link or the factory returns
                    // null.
                    if (intent != null) {
                        this.fragment.startActivity(intent)
                    }
                }
            }
            2 -> {
                // Opens the dialer with the profile's phone number
                try {
                    val phone = this.fragment.profile.phoneNumber
                    val intent = Intent("android.intent.action.DIAL")
                    intent.data = Uri.parse("tel:$phone")
                    this.fragment.startActivity(intent)
                } catch (e: Exception) {
                }
            }
            else -> {
                // Shows the profile's first address on a map
                try {
                    // first() throws on an empty address list, and the catch below absorbs it, so
                    // nothing opens.
                    val address = this.fragment.profile.addresses.first()
                    val query = "${address.zipcode} ${address.city} ${address.street}"
                    this.fragment.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("geo:0,0?q=%s".format(URLEncoder.encode(query, StandardCharsets.UTF_8.name())))
                        )
                    )
                } catch (e: Exception) {
                }
            }
        }
    }
}
