/*
 * Assembles a D2DFlow for a flow type. Insert and both edit types get information, package-size
 * and address steps, and order types get information, address and summary steps. Each step list is
 * paired with a bridge list in the same order. Every view is created fresh on each build and has
 * onStepViewCreated called with the activity and flow type before it is listed.
 */
package com.oblera.scm.evrezo.d2d.flow

import android.content.Context
import com.oblera.scm.evrezo.d2d.flow.addresses.AddressView
import com.oblera.scm.evrezo.d2d.flow.addresses.AddressesBridge
import com.oblera.scm.evrezo.d2d.flow.information.InformationBridge
import com.oblera.scm.evrezo.d2d.flow.information.InformationView
import com.oblera.scm.evrezo.d2d.flow.packagesizes.PackageSizesBridge
import com.oblera.scm.evrezo.d2d.flow.packagesizes.PackageSizesView
import com.oblera.scm.evrezo.d2d.flow.summary.SummaryBridge
import com.oblera.scm.evrezo.d2d.flow.summary.SummaryView
import com.oblera.scm.evrezo.d2d.flow.view.BuyerEdit
import com.oblera.scm.evrezo.d2d.flow.view.D2DActivity
import com.oblera.scm.evrezo.d2d.flow.view.D2DFlowType
import com.oblera.scm.evrezo.d2d.flow.view.Insert
import com.oblera.scm.evrezo.d2d.flow.view.OrderFlowType
import com.oblera.scm.evrezo.d2d.flow.view.SellerEdit

class FlowBuilder(val context: Context, val flowType: D2DFlowType) {

    /**
     * The context must be a D2DActivity; otherwise construction fails with ClassCastException.
     */
    private val activity = context as D2DActivity

    private fun getAddressView() = AddressView(activity).apply { onStepViewCreated(activity, flowType) }

    private fun getInformationView() = InformationView(activity).apply { onStepViewCreated(activity, flowType) }

    private fun getPackageSizesView() = PackageSizesView(activity).apply { onStepViewCreated(activity, flowType) }

    private fun getSummaryView() = SummaryView(activity).apply { onStepViewCreated(activity, flowType) }

    /**
     * The two flows build the information bridge with different strings, each matching the view
     * that follows the information view in that flow's step list.
     */
    private fun infoBridgeToPackage() = InformationBridge("packageViewId")

    private fun infoBridgeToAddress() = InformationBridge("AddressesViewId")

    private fun insertAndEditSteps() = listOf<StepView<*>>(
        getInformationView(),
        getPackageSizesView(),
        getAddressView()
    )

    private fun insertAndEditBridges() = listOf(
        infoBridgeToPackage(),
        PackageSizesBridge(),
        AddressesBridge()
    )

    private fun orderSteps() = listOf<StepView<*>>(
        getInformationView(),
        getAddressView(),
        getSummaryView()
    )

    private fun orderBridges() = listOf(
        infoBridgeToAddress(),
        AddressesBridge(),
        SummaryBridge()
    )

    fun build(): D2DFlow {
        val steps: MutableList<StepView<*>> = mutableListOf()
        val bridges: MutableList<Bridge> = mutableListOf()

        // Checks run in order. A type matching neither branch leaves both lists empty, and D2DFlow
        // then throws when it reads its first step.
        if (flowType is Insert || flowType is BuyerEdit || flowType is SellerEdit) {
            steps.addAll(insertAndEditSteps())
            bridges.addAll(insertAndEditBridges())
        } else if (flowType is OrderFlowType) {
            steps.addAll(orderSteps())
            bridges.addAll(orderBridges())
        }

        return D2DFlow(steps, bridges)
    }
}
