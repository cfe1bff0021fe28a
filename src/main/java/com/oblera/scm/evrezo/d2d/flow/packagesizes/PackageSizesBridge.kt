/*
 * Turns package-step events into flow actions: ToAddress loads the addresses view, Finished sets
 * the result, and any other event yields no actions.
 */
package com.oblera.scm.evrezo.d2d.flow.packagesizes

import com.oblera.scm.evrezo.d2d.flow.Bridge
import com.oblera.scm.evrezo.d2d.flow.StepAction

class PackageSizesBridge : Bridge {

    /**
     * Accepts every PackageState, so the else branch in build is reached only by events that are
     * not package states.
     */
    override fun isValid(event: Any) = event is PackageState

    override fun build(event: Any): List<StepAction> {
        return when (event) {
            is PackageState.ToAddress -> listOf(
                StepAction.Load("AddressesViewId")
            )
            is PackageState.Finished -> listOf(
                StepAction.SetResult
            )
            else -> emptyList()
        }
    }
}
