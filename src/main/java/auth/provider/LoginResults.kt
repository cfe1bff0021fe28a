package auth.provider

// The other outcomes of a social sign-in provider beside LoginSuccess.

data object LoginCancelled : LoginResult()

data class LoginError(val exception: String?) : LoginResult()

data class LoginFailure(val error: String?) : LoginResult()

/** What the Google sign-in screen hands back: its id token and account id, an error or a cancel. */
sealed class LoginInternalData {
    data class Success(val idToken: String, val id: String?) : LoginInternalData()

    data class Error(val error: String?) : LoginInternalData()

    data object Canceled : LoginInternalData()
}
