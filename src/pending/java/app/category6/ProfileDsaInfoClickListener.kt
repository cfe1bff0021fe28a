package app.category6

import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * The taps of the seller's legal-info sheet (the first commit lacks the class): 0 closes the sheet,
 * 1 opens the seller's privacy page, 2 dials the seller's phone number, 3 shows the seller's
 * first address on a map.
 */
class ProfileDsaInfoClickListener(
    @JvmField val fragment: ProfileDsaInfoFragment,
    @JvmField val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val profile = fragment.profile
        val intent = when (kind) {
            0 -> {
                fragment.dismiss()
                null
            }
            1 -> profile.privacyLink?.let { fragment.tracker.createUrlIntent(it, null) }
            2 -> profile.phoneNumber?.let { Intent(Intent.ACTION_DIAL, Uri.parse("tel:$it")) }
            else -> profile.addresses.firstOrNull()?.let {
                Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode("${it.zipcode ?: ""} ${it.city ?: ""}, ${it.street ?: ""}")))
            }
        }
        if (intent != null) {
            fragment.startActivity(intent)
        }
    }
}
