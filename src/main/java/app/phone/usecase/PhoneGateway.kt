package app.phone.usecase

import app.event.ValidationCodeResult
import app.network.SafeSuspendCall
import com.oblera.scm.evrezo.network.phone.gateway.NetworkPhoneGatewayImpl

/**
 * Missing from the first commit: the phone check's text-message step (ValidationSmsDialog sends the
 * number; the backend texts a code to it, which VerifyCodeDialog2 then checks). A refusal comes
 * back as ValidationCodeError with the backend's message.
 */
class PhoneGateway(
    private val gateway: NetworkPhoneGatewayImpl,
) : SafeSuspendCall<String, ValidationCodeResult>() {
    override suspend fun execute(phoneNumber: String): ValidationCodeResult =
        gateway.requestValidationCode(phoneNumber)
}
