/*
 * Thin wrapper that delegates each call to PhoneValidationService and returns its Single of
 * Retrofit Response unchanged. Status codes are interpreted only in PhoneValidationAgent.
 */
package com.oblera.scm.evrezo.features.phonevalidation.data

import com.oblera.scm.evrezo.base.model.BaseResponseModel
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response

class PhoneValidationDataSource @Inject constructor(private val service: PhoneValidationService) {

    fun checkPhones(phones: String?): Single<Response<BaseResponseModel>> {
        // The !! asserts the service result is non-null, so a null result throws
        // NullPointerException at call time instead of yielding a Single.
        return service.checkPhones(phones)!!
    }

    fun requestSmsCode(body: HashMap<String, Any>): Single<Response<RequestSmsResponse>> {
        return service.requestSmsCode(body)
    }

    fun requestCode(phone: String?): Single<Response<BaseResponseModel>> {
        return service.requestCode(phone)
    }

    fun validateCode(phone: String?, code: String?): Single<Response<BaseResponseModel>> {
        return service.validateCode(phone, code)
    }
}
