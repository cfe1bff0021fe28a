package app.phone.usecase

import app.event.ValidateCodeResult
import app.network.SafeSuspendCall
import auth.phone.ValidateCodeRequest
import com.oblera.scm.evrezo.network.phone.gateway.NetworkPhoneGatewayImpl
import io.reactivex.rxjava3.core.Single

/**
 * The phone check's last step (VerifyCodeDialog2 submits the code
 * that the text message brought); the backend answers whether the code belongs to the number.
 */
class PhoneVerifyRepository(
    private val gateway: NetworkPhoneGatewayImpl,
) : SafeSuspendCall<ValidateCodeRequest, ValidateCodeResult>() {
    override suspend fun execute(request: ValidateCodeRequest): ValidateCodeResult =
        gateway.validateCode(request.phoneNumber, request.code)

    fun validateCode(request: ValidateCodeRequest): Single<ValidateCodeResult> =
        single(request).map { it as ValidateCodeResult }
}
