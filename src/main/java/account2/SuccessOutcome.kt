/*
 * AccountEmailResult subtype holding a token, which toString prints as Success(accountToken=...).
 */
package account2

data class SuccessOutcome(val accountToken: String) : AccountEmailResult() {
    override fun toString(): String = "Success(accountToken=$accountToken)"
}
