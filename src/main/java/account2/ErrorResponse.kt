/*
 * AccountEmailUpdate subtype with a nullable message, which toString prints as Error(message=...).
 */
package account2

data class ErrorResponse(val message: String?) : AccountEmailUpdate() {
    override fun toString(): String = "Error(message=$message)"
}
