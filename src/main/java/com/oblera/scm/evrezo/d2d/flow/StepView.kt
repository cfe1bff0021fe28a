/*
 * Adds lifecycle hooks to a step; isValid defaults to true and gates D2DFlow moving past the step.
 */
package com.oblera.scm.evrezo.d2d.flow

import com.oblera.scm.evrezo.d2d.flow.view.D2DActivity
import com.oblera.scm.evrezo.d2d.flow.view.D2DFlowType

interface StepView<T> : Step<T> {

    fun onStepViewCreated(activity: D2DActivity, flowType: D2DFlowType)

    fun onNavigatedTo() {
        // this is optional
    }

    fun isValid() = true

    fun destroy() {
        // this is optional
    }

}
