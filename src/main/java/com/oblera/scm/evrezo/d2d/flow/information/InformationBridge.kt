/*
 * Joins the information step to the flow: it accepts only InformationState.Done and answers it
 * with one StepAction.Load carrying its id.
 */
package com.oblera.scm.evrezo.d2d.flow.information

import com.oblera.scm.evrezo.d2d.flow.Bridge
import com.oblera.scm.evrezo.d2d.flow.StepAction

class InformationBridge(val id: String) : Bridge {
    override fun isValid(event: Any) = event is InformationState.Done

    override fun build(event: Any) = listOf(StepAction.Load(id))
}
