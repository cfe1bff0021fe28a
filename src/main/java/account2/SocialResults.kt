package account2

// The refusals the backend gives to an email sign-in (AccountEmailUpdate), a social sign-in
// (AccountEmailEvent) and a social registration (AccountEmailResult), with its message.

data class AccountPasswordExpired(val message: String?) : AccountEmailUpdate()

data class SocialLoginShopDenied(val message: String?) : AccountEmailEvent()

data class SocialLoginB2bDenied(val message: String?) : AccountEmailEvent()

data object SocialLoginAccountInactive : AccountEmailEvent()

data object SocialLoginCancelled : AccountEmailEvent()

data class SocialLoginError(val message: String?) : AccountEmailEvent()

data class RegisterSocialShopDenied(val message: String?) : AccountEmailResult()

data object RegisterSocialAccountAlreadyConnected : AccountEmailResult()

data class RegisterSocialB2bDenied(val message: String?) : AccountEmailResult()

data object RegisterSocialPasswordWrong : AccountEmailResult()

data class RegisterSocialError(val message: String?) : AccountEmailResult()

/** What a social sign-in gives, as the use cases name it. */
typealias AccountEvent = AccountEmailEvent
