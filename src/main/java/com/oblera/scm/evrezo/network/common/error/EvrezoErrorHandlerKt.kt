@file:JvmName("EvrezoErrorHandlerKt")

package com.oblera.scm.evrezo.network.common.error

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type

/**
 * Null when parsing throws JsonSyntaxException or the body is empty; any other exception reaches the caller.
 */
internal fun String.getErrorMessage(): String? =
    try {
        val type: Type = TypeToken.getParameterized(NetworkError::class.java).type
        val error: NetworkError? = Gson().fromJson(this, type)
        error?.message
    } catch (e: JsonSyntaxException) {
        null
    }

/**
 * Same parse as getErrorMessage, but returns the whole object or null.
 */
internal fun String.getNetworkError(): NetworkError? =
    try {
        val type: Type = TypeToken.getParameterized(NetworkError::class.java).type
        Gson().fromJson(this, type)
    } catch (e: JsonSyntaxException) {
        null
    }
