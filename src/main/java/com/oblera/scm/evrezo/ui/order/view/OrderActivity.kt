package com.oblera.scm.evrezo.ui.order.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import app.checkout.pickup.CheckoutViewModel
import app.checkout.pickup.CheckoutViewModel2
import app.checkout.pickup.FlowHost
import app.checkout.pickup.PickupCheckoutViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.activity.ComponentActivityBase
import app.forms.ExternalLinkIntentFactory
import javax.inject.Inject
import navigation.Navigator
import app.orders2.OrderPayload
import app.orders2.OrderType
import ui.order.OrderActivityResultCallback

/**
 * Hosts OrderScreen and chooses which of three view models drives the flow, based on the order
 * type.
 */
@AndroidEntryPoint
class OrderActivity : ComponentActivityBase(1) {

    /** Opens the order's links and the payment's redirect in a browser (ActivityInjector kind 29, which the Hilt base registers, injects it). */
    @Inject
    lateinit var urlViewIntentFactory: ExternalLinkIntentFactory

    private val orderViewModel: PickupCheckoutViewModel by viewModels()
    private val deliveryViewModel: CheckoutViewModel by viewModels()
    private val paymentViewModel: CheckoutViewModel2 by viewModels()

    @Inject
    lateinit var navigator: Navigator

    /**
     * Launchers are registered at construction, as the API requires before the activity starts.
     * The locker picker's package point goes to the order's view model (OrderActivityResultCallback
     * kind 0); the others refresh their view model whatever the returned result.
     */
    @JvmField
    internal val addressLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OrderActivityResultCallback(this, 0))
    internal val paymentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { deliveryViewModel.refresh() }
    internal val cancelLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { paymentViewModel.refresh() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        setContent { OrderScreen(intent, this@OrderActivity) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so later intent reads match the content rebuilt below.
        setIntent(intent)
        setContent { OrderScreen(intent, this@OrderActivity) }
    }

    /**
     * A null order or an unlisted type falls back to orderViewModel. The seller's two accept types
     * share deliveryViewModel, and paying for a return goes to paymentViewModel.
     */
    fun selectViewModel(order: OrderPayload?): FlowHost {
        val orderType = order?.type
        return when (orderType) {
            OrderType.ORDER_ACCEPT -> deliveryViewModel
            OrderType.RETURN_ACCEPT -> deliveryViewModel
            OrderType.PAYING_FOR_RETURN -> paymentViewModel
            else -> orderViewModel
        }
    }
}
