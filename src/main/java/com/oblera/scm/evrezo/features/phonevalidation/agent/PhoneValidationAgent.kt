/*
 * Sits between callers and PhoneValidationDataSource. checkPhones and requestSmsCode pass the raw
 * Retrofit responses through unchanged. requestCode and validateCode instead map each HTTP
 * response into a PhoneResponse. A 200 status yields success with the body's message. Any other
 * status yields failure, with the message produced by ErrorFactory from the body's error list and
 * a step-specific string resource.
 */
package com.oblera.scm.evrezo.features.phonevalidation.agent

import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.base.model.BaseResponseModel
import com.oblera.scm.evrezo.features.phonevalidation.PhoneResponse
import com.oblera.scm.evrezo.features.phonevalidation.data.PhoneValidationDataSource
import com.oblera.scm.evrezo.features.phonevalidation.data.RequestSmsResponse
import com.oblera.scm.evrezo.utils.ErrorFactory
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response

class PhoneValidationAgent @Inject constructor(
    private val dataSource: PhoneValidationDataSource,
    private val errorFactory: ErrorFactory
) {


    /**
     * Pass-through: the caller gets the raw Retrofit Response and must inspect its code and body
     * itself.
     */
    fun checkPhones(phones: String?): Single<Response<BaseResponseModel>> {
        return dataSource.checkPhones(phones)
    }


    fun requestSmsCode(body: HashMap<String, Any>): Single<Response<RequestSmsResponse>> {
        return dataSource.requestSmsCode(body)
    }


    fun requestCode(phone: String?): Single<PhoneResponse> {
        return dataSource.requestCode(phone).map {
            // Only exactly 200 counts as success, so 201 or 204 still map to a failed
            // PhoneResponse. For a non-2xx status Retrofit leaves body() null, so ErrorFactory
            // then receives a null list together with R.string.request_failed.
            when (it.code()) {
                200 -> PhoneResponse(true, it.body()?.message)
                else -> PhoneResponse(
                    false, errorFactory.getErrorFromErrorResponse(
                        it.body()?.errors?.toList(),
                        R.string.request_failed
                    )
                )

            }
        }
    }


    fun validateCode(phone: String?, code: String?): Single<PhoneResponse> {
        return dataSource.validateCode(phone, code).map {
            // Uses the same 200-only mapping as requestCode, but a failure passes
            // R.string.verify_failed to ErrorFactory.
            when (it.code()) {
                200 -> PhoneResponse(true, it.body()?.message)
                else -> PhoneResponse(
                    false, errorFactory.getErrorFromErrorResponse(
                        it.body()?.errors?.toList(),
                        R.string.verify_failed
                    )
                )
            }
        }
    }


}
