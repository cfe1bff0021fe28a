/*
 * Callbacks that receive deletion-reason lists and deletion outcomes; the error message may be
 * null and is passed on as given.
 */
package com.oblera.scm.evrezo.myads.detail

import com.oblera.scm.evrezo.base.model.AdAttributeModel

interface MyAdDeleteView {
    fun handleDeleteReasons(reasons: List<@JvmSuppressWildcards AdAttributeModel>)
    fun handleDeleteReasonsError()
    fun handleDeletionSuccess()
    fun handleDeletionError(message: String?)
}
