/*
 * Turns error data into display strings: the first message of an error list, or a fallback string
 * resource when the list is null or empty.
 */
package com.oblera.scm.evrezo.utils

import android.content.Context

import androidx.annotation.StringRes

import com.oblera.scm.evrezo.base.model.ErrorModel

import javax.inject.Inject

class ErrorFactory @Inject constructor(private val context: Context) {

    fun getErrorFromErrorResponse(errors: List<ErrorModel>?, @StringRes default: Int): String {
        // Entries after the first are ignored.
        return if (errors.isNullOrEmpty()) {
            context.getString(default)
        } else errors[0].message
    }

    fun getErrorByResId(@StringRes resId: Int): String {
        return context.getString(resId)
    }
}
