package app.ad.model

/**
 * An edit of one of the account's ads: its ad and list ids, the account's email, whether the
 * account is a company, and the form's values, as the edit-ad API takes them.
 */
data class AdEditRequest(
    val adId: String,
    val listId: String,
    val email: String,
    val companyAd: Boolean,
    val parameters: Map<String, String>,
)
