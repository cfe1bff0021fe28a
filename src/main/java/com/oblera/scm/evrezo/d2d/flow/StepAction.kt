/*
 * Actions a bridge returns for an event: Load names a step id to show, and FlowFinished reports
 * success.
 */
package com.oblera.scm.evrezo.d2d.flow

sealed class StepAction {

    data class Load(val id: String) : StepAction()

    data class FlowFinished(val success: Boolean) : StepAction()

    data class SendValmeTor(
        val categoryId: Int?
    ) : StepAction()

    object SendRequestAccept : StepAction()

    object SetResult : StepAction()

}
