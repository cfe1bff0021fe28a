/*
 * Callback that reports either a success carrying a code string or a failure.
 */
package com.oblera.scm.evrezo.features.phonevalidation

interface ValidationResultCallback {
    fun success(code: String)
    fun failed()
}
