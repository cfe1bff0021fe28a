package auth.provider

// The other outcomes of a social sign-in provider beside LoginSuccess.

data object LoginCancelled : LoginResult()

/** The provider's failure, with its message; the Google sign-in reads it as [error]. */
data class LoginError(val exception: String?) : LoginResult() {
    val error: String?
        get() = exception
}

typealias LoginFailure = LoginError

/** What the Google sign-in screen hands back: its id token and account id, an error or a cancel. */
sealed class LoginInternalData {
    data class Success(val idToken: String, val id: String?) : LoginInternalData()

    data class Error(val error: String?) : LoginInternalData()

    data object Canceled : LoginInternalData()
}
