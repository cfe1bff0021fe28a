/*
 * AccountEmailEvent subtype whose toString text matches SuccessOutcome's and SuccessResponse's
 * exactly.
 */
package account2

data class SuccessResult(val accountToken: String) : AccountEmailEvent() {
    override fun toString(): String = "Success(accountToken=$accountToken)"
}
