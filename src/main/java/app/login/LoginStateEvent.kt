package app.login

/** Published on the message bus when the user signs in (true) or out. */
data class LoginStateEvent(val isLoggedIn: Boolean)
