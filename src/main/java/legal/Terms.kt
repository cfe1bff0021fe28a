/*
 * Holds whether terms were accepted, their related links and the terms text.
 */
package legal

data class Terms(
    val hasAcceptedTerms: Boolean,
    val links: ArrayList<Link>,
    val termsText: String
)
