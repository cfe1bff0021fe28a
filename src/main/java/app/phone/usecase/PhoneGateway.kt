package app.phone.usecase

import app.event.ValidationCodeResult
import app.network.SafeSuspendCall
import auth.phone.PhoneNumberRequest
import com.oblera.scm.evrezo.network.phone.gateway.NetworkPhoneGatewayImpl
import io.reactivex.rxjava3.core.Single

/**
 * The phone check's text-message step (ValidationSmsDialog sends the
 * number; the backend texts a code to it, which VerifyCodeDialog2 then checks). A refusal comes
 * back as ValidationCodeError with the backend's message.
 */
class PhoneGateway(
    private val gateway: NetworkPhoneGatewayImpl,
) : SafeSuspendCall<String, ValidationCodeResult>() {
    override suspend fun execute(phoneNumber: String): ValidationCodeResult =
        gateway.requestValidationCode(phoneNumber)

    /** The shipping flow's address step asks by a request whose number alone is sent. */
    fun requestCode(request: PhoneNumberRequest): Single<ValidationCodeResult> =
        single(request.phoneNumber).map { it as ValidationCodeResult }
}
