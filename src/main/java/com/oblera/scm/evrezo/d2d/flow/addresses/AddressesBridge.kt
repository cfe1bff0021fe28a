/*
 * Accepts every AddressesState and maps three of them to one action each: ToSummary loads the
 * summary step, buyer edit sends an accept request and insert edit sets the result. Any other
 * state gives an empty list.
 */
package com.oblera.scm.evrezo.d2d.flow.addresses

import com.oblera.scm.evrezo.d2d.flow.Bridge
import com.oblera.scm.evrezo.d2d.flow.StepAction

class AddressesBridge : Bridge {

    override fun isValid(event: Any): Boolean = event is AddressesState

    override fun build(event: Any): List<StepAction> = when (event) {
        is AddressesState.ToSummary ->
            listOf(StepAction.Load("SummaryViewId"))
        is AddressesState.BuyerEditFinished ->
            listOf(StepAction.SendRequestAccept)
        is AddressesState.InsertEditFinished ->
            listOf(StepAction.SetResult)
        else -> listOf()
    }

}
