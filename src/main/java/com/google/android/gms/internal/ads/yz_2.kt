package com.google.android.gms.internal.ads

import com.oblera.scm.evrezo.network.delivery.gateway.NetworkDeliveryGatewayImpl
import com.oblera.scm.evrezo.network.delivery.model.mapper.PresentableDeliveryProviderMapper
import io.FetchAndStoreAd

/**
 * R8's merged holder of the delivery checkout's dependencies under its obfuscated name (the first
 * commit lacks it; `PickupCheckoutViewModel` and its loader `app.delivery.DeliveryOptionsLoader` name it
 * `app.dispatch2.AppDependencies`). Written with the members the buyer's order form reads, under the
 * loader's names: the ad, the delivery service's carriers and their presentable form. The delivery
 * checkout view model (`app.checkout.pickup.CheckoutViewModel`) only takes and keeps it; the members its
 * other users read (the pending option loaders' `a_7`, `c`, `f`, ...) are not written.
 */
class yz_2(
    @JvmField val fetchAndStoreAd: FetchAndStoreAd,
    @JvmField val deliveryGateway: NetworkDeliveryGatewayImpl,
    @JvmField val mapper: PresentableDeliveryProviderMapper,
)
