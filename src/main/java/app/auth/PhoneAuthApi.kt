package app.auth

import com.oblera.scm.evrezo.base.model.BaseResponseModel
import com.oblera.scm.evrezo.network.phone.model.NetworkSmsCodeRequest
import com.oblera.scm.evrezo.network.phone.model.NetworkSmsCodeResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The phone check of the signed-in account (NetworkPhoneGatewayImpl), at the phone service. */
interface PhoneAuthApi {
    /** 200 when the account has a validated phone number, 400 when it has none. */
    @GET("phone/hasValidatedPhone")
    suspend fun hasValidatedPhone(): Response<Unit>

    @POST("phone/requestCode")
    suspend fun requestCode(@Query("phone") phone: String): Response<BaseResponseModel>

    @POST("phone/requestSmsCode")
    suspend fun requestSmsCode(@Body request: NetworkSmsCodeRequest): Response<NetworkSmsCodeResponse>

    @POST("phone/validateCode")
    suspend fun validateCode(
        @Query("phone") phone: String,
        @Query("validation_code") code: String,
    ): Response<BaseResponseModel>
}
