package phoneformat

import android.telephony.PhoneNumberUtils

/**
 * Missing from the first commit (the account page shows its phone numbers through it): a number
 * in the display form of its country, Hungary unless it says otherwise; one the platform can't
 * format is shown as given.
 */
object PhoneNumberFormatter {
    @JvmStatic
    fun formatPhoneNumber(phone: String): String = PhoneNumberUtils.formatNumber(phone, "HU") ?: phone
}
