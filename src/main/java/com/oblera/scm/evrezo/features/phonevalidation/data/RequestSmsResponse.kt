/*
 * Gson maps the JSON key smscode onto smsCode, on top of what BaseResponseModel carries.
 */
package com.oblera.scm.evrezo.features.phonevalidation.data

import com.google.gson.annotations.SerializedName
import com.oblera.scm.evrezo.base.model.BaseResponseModel

class RequestSmsResponse(@SerializedName("smscode") val smsCode: String?) : BaseResponseModel()
