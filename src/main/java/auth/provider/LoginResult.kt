package auth.provider

/** The outcome of a social sign-in provider; [LoginSuccess] carries its token and email. */
sealed class LoginResult
