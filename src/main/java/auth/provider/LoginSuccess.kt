/*
 * Successful login result holding the token and email used to sign in.
 */
package auth.provider

data class LoginSuccess(val token: String, val email: String) : LoginResult() {
    /**
     * The text is labelled "Success", not LoginSuccess.
     */
    override fun toString(): String = "Success(token=$token, email=$email)"
}
