/*
 * Turns step events a bridge accepts into lists of step actions.
 */
package com.oblera.scm.evrezo.d2d.flow

interface Bridge {

    fun isValid(event: Any): Boolean

    fun build(event: Any): List<StepAction>

}
