/*
 * A refuse success carries no data, so one shared object serves every case.
 */
package com.oblera.scm.evrezo.d2d.data

public object SuccessfulRefuseState : D2DBuyerRefuseState()
