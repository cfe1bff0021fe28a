/*
 * Callback contract with three no-argument hooks: validate, success and error.
 */
package com.oblera.scm.evrezo.features.phonevalidation

interface CheckPhoneCallback {
    fun validate()
    fun success()
    fun error()
}
