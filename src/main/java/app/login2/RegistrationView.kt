package app.login2

/**
 * The social registration presenter's view (SocialAuthViewModel.view): the social registration
 * screen, which the presenter's callers finish once the account is made.
 */
interface RegistrationView {
    fun finish()
}
