/*
 * Maps summary step events to step actions: only an Order event yields one SendValmeTor carrying
 * its category id, and any other event yields none.
 */
package com.oblera.scm.evrezo.d2d.flow.summary

import com.oblera.scm.evrezo.d2d.flow.Bridge
import com.oblera.scm.evrezo.d2d.flow.StepAction

class SummaryBridge : Bridge {

    override fun build(event: Any): List<StepAction> {
        return if (event is SummaryState.Order) {
            listOf(StepAction.SendValmeTor(event.categoryId))
        } else {
            emptyList()
        }
    }

    override fun isValid(event: Any): Boolean = event is SummaryState
}
