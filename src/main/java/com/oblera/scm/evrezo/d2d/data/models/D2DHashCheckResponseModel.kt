/*
 * Holds Gson's parse of a hash check reply.
 */
package com.oblera.scm.evrezo.d2d.data.models

import com.google.gson.annotations.SerializedName

import com.oblera.scm.evrezo.base.model.BaseResponseModel

/**
 * The JSON key is_same_user fills isSameUser.
 */
data class D2DHashCheckResponseModel(
    @SerializedName("is_same_user") val isSameUser: Boolean
) : BaseResponseModel()
