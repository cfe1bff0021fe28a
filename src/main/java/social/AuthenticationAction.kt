package social

/** Which screen AuthenticationActivity opens with, from its "AUTHENTICATION_ACTION" extra. */
enum class AuthenticationAction {
    LOGIN,
    REGISTER;

    companion object {
        /** The drawer's name for [REGISTER]. */
        val REGISTRATION = REGISTER
    }
}

/**
 * What the ad page does once the user has signed in, handed through AuthenticationActivity's
 * "LOGIN_ACTION" extra and back: nothing, start the order (checkout) or reload the ad.
 */
enum class AdDetailAction {
    IDLE,
    ORDER,
    RELOAD;

    companion object {
        /** The ad page's name for [ORDER]. */
        val CHECKOUT = ORDER
    }
}

typealias LoginAction = AdDetailAction
