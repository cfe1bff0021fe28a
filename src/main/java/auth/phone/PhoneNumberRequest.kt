/*
 * Holds a phone number sent with proPrivacyLink and proDescription text.
 */
package auth.phone

data class PhoneNumberRequest(
    val phoneNumber: String,
    val proPrivacyLink: String,
    val proDescription: String
)
