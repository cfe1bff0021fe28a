/*
 * Parcelable carrier of a social token, email, login provider and connect-accounts flag, with
 * hand-written parceling, hashing and string output.
 */
package social

import android.os.Parcel
import android.os.Parcelable
import auth.provider.ParcelableProvider
import com.google.android.material.datepicker.q_2

data class SocialRegistrationData(
    val socialToken: String,
    val email: String,
    val loginType: ParcelableProvider,
    val connectAccounts: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes connectAccounts as 1 or 0, then loginType, the token and the email; CREATOR must read
     * them back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(if (connectAccounts) 1 else 0)
            writeParcelable(loginType, flags)
            writeString(socialToken)
            writeString(email)
        }
    }

    // Hash and string use the parcel field order, not the constructor order
    override fun hashCode(): Int {
        // Covers the same four properties as the generated equals, so equal objects get equal
        // hashes.
        var result = connectAccounts.hashCode()
        result = result * 31 + loginType.hashCode()
        result = result * 31 + socialToken.hashCode()
        return result * 31 + email.hashCode()
    }

    override fun toString(): String =
        "SocialRegistrationData(connectAccounts=$connectAccounts, loginType=$loginType, socialToken=$socialToken, email=$email)"

    companion object {
        /**
         * Obtained from q_2 and cast to the platform creator type; JvmField exposes it as the
         * static CREATOR field that Android looks up on the class.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = q_2<SocialRegistrationData>(3) as Parcelable.Creator<SocialRegistrationData>
    }
}
