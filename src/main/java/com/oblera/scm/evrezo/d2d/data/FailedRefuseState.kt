/*
 * Failed refuse result carrying an optional message that defaults to null.
 */
package com.oblera.scm.evrezo.d2d.data

public class FailedRefuseState(
    public val message: String? = null
) : D2DBuyerRefuseState()
