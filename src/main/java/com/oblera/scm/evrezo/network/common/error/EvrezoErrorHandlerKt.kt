@file:JvmName("EvrezoErrorHandlerKt")

package com.oblera.scm.evrezo.network.common.error

import com.google.gson.Gson as j_2
import com.google.gson.reflect.TypeToken
import com.google.gson.JsonSyntaxException as v_2
import java.lang.reflect.Type

/**
 * Null when parsing throws v_2 or the body is empty; any other exception reaches the caller.
 */
internal fun String.getErrorMessage(): String? =
    try {
        val type: Type = TypeToken.getParameterized(NetworkError::class.java).type
        val error: NetworkError? = j_2().fromJson(this, type)
        error?.message
    } catch (e: v_2) {
        null
    }

/**
 * Same parse as getErrorMessage, but returns the whole object or null.
 */
internal fun String.getNetworkError(): NetworkError? =
    try {
        val type: Type = TypeToken.getParameterized(NetworkError::class.java).type
        j_2().fromJson(this, type)
    } catch (e: v_2) {
        null
    }
