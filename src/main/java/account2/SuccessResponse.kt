/*
 * AccountEmailUpdate subtype holding a token, which toString also prints as
 * Success(accountToken=...).
 */
package account2

data class SuccessResponse(val accountToken: String) : AccountEmailUpdate() {
    override fun toString(): String = "Success(accountToken=$accountToken)"
}
