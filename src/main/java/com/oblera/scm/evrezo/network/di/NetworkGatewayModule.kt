/*
 * Tells Hilt which network implementation to inject for each gateway, repository or API interface
 * that the rest of the app depends on. Each @Binds method is abstract and only declares that a
 * request for the return type is met by the parameter type. Dagger therefore generates no wrapper
 * and hands out the implementation directly, which it must be able to construct itself. The
 * bindings carry no scope of their own, so any reuse of an instance depends on the implementation
 * classes. Because the module is installed in the singleton component, these mappings are visible
 * app-wide.
 */
package com.oblera.scm.evrezo.network.di

import com.oblera.scm.evrezo.network.account.gateway.NetworkAccountGatewayImpl
import com.oblera.scm.evrezo.network.ad.gateway.NetworkAdGatewayImpl
import com.oblera.scm.evrezo.network.ad.gateway.NetworkFavouriteAdsGatewayImpl
import com.oblera.scm.evrezo.network.area.gateway.NetworkAreaGatewayImpl
import com.oblera.scm.evrezo.network.auth.gateway.NetworkAuthGatewayImpl
import com.oblera.scm.evrezo.network.basket.gateway.NetworkBasketGatewayImpl
import com.oblera.scm.evrezo.network.brandmodel.gateway.NetworkBrandModelGatewayImpl
import com.oblera.scm.evrezo.network.category.gateway.NetworkCategoryGatewayImpl
import com.oblera.scm.evrezo.network.category.gateway.NetworkHomeCategoryGatewayImpl
import com.oblera.scm.evrezo.network.complaint.gateway.NetworkComplainGatewayImpl
import com.oblera.scm.evrezo.network.config.gateway.NetworkConfigGatewayImpl
import com.oblera.scm.evrezo.network.contact.gateway.NetworkContactGatewayImpl
import com.oblera.scm.evrezo.network.dac7.gateway.NetworkDac7GatewayImpl
import com.oblera.scm.evrezo.network.delivery.gateway.NetworkDeliveryGatewayImpl
import com.oblera.scm.evrezo.network.insertad.gateway.NetworkDraftAdGatewayImpl
import com.oblera.scm.evrezo.network.insertad.gateway.NetworkUploadImageGatewayImpl
import com.oblera.scm.evrezo.network.messaging.gateway.NetworkMessagingGatewayImpl
import com.oblera.scm.evrezo.network.order.gateway.NetworkOrderGatewayImpl
import com.oblera.scm.evrezo.network.pay.gateway.NetworkPayGatewayImpl
import com.oblera.scm.evrezo.network.phone.gateway.NetworkPhoneGatewayImpl
import com.oblera.scm.evrezo.network.privacy.gateway.NetworkTermsGatewayImpl
import com.oblera.scm.evrezo.network.profile.gateway.NetworkProfileGatewayImpl
import com.oblera.scm.evrezo.network.promotion.gateway.NetworkPromotionGatewayImpl
import com.oblera.scm.evrezo.network.search.gateway.NetworkSavedSearchGatewayImpl
import com.oblera.scm.evrezo.network.search.gateway.NetworkSearchSuggestionGatewayImpl
import com.oblera.scm.evrezo.network.shop.gateway.NetworkShopsGatewayImpl
import com.oblera.scm.evrezo.network.suggestion.gateway.NetworkVelleRenGatewayImpl
import com.oblera.scm.evrezo.network.tile.gateway.NetworkTilesGatewayImpl
import com.oblera.scm.evrezo.network.transport.gateway.NetworkTransportStationGatewayImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import basket.BasketRepository
import xo.AuthGateway
import account.api.AccountService
import app.geo.areas.AreaProvider
import brand.api.BrandModelsApi
import app.category3.CategoryRepository
import app.category3.HomeCategoryRepository
import complaint.ComplainGateway as ComplaintGateway
import app.network.config.ConfigService
import messaging.api.MessagingService
import dac7.Dac7Gateway
import delivery.api.DeliveryApi
import app.network.draft.DraftAdService
import ad.FavouriteAdsGateway
import messaging2.MessagingApi
import offer.api.OfferOrderApi
import app.payment.api.PaymentService
import app.phone.PhoneApi
import data.api.profile.ProfileApi
import app.promotion.PromotionsApi
import app.savedsearch2.SavedSearchesApi
import app.savedsearch2.SearchSuggestionsApi
import app.shop.ShopRepository
import ads3.VelleRenSource
import data.api.terms.TermsApi
import tile.data.TileRepository
import transport.TransportStationGateway
import uploadimage.UploadImageGateway
import ad.NetworkAdGateway

@InstallIn(SingletonComponent::class)
@Module
abstract class NetworkGatewayModule {
    /**
     * Callers ask for VelleRenSource and never see NetworkVelleRenGatewayImpl, so the
     * implementation can be swapped here without touching them.
     */
    @Binds
    abstract fun bindVelleRenGateway(gateway: NetworkVelleRenGatewayImpl): VelleRenSource

    /**
     * MessagingApi and MessagingService are separate types, and MessagingService is bound further
     * down to the contact gateway, so each resolves to its own implementation.
     */
    @Binds
    abstract fun bindMessagingGateway(gateway: NetworkMessagingGatewayImpl): MessagingApi

    @Binds
    abstract fun bindUploadImageGateway(gateway: NetworkUploadImageGatewayImpl): UploadImageGateway

    @Binds
    abstract fun bindDraftAdGateway(gateway: NetworkDraftAdGatewayImpl): DraftAdService

    @Binds
    abstract fun bindAuthGateway(gateway: NetworkAuthGatewayImpl): AuthGateway

    @Binds
    abstract fun bindAccountGateway(gateway: NetworkAccountGatewayImpl): AccountService

    /**
     * The bound type is NetworkAdGateway regardless of the method name, because Dagger keys
     * bindings by return type.
     */
    @Binds
    abstract fun bindUserAdGateway(gateway: NetworkAdGatewayImpl): NetworkAdGateway

    /**
     * Both category implementations share a package but bind different interfaces:
     * CategoryRepository here and HomeCategoryRepository below.
     */
    @Binds
    abstract fun bindCategoryGateway(gateway: NetworkCategoryGatewayImpl): CategoryRepository

    @Binds
    abstract fun bindAreaGateway(gateway: NetworkAreaGatewayImpl): AreaProvider

    @Binds
    abstract fun bindBrandModelsGateway(gateway: NetworkBrandModelGatewayImpl): BrandModelsApi

    @Binds
    abstract fun bindProfileGateway(gateway: NetworkProfileGatewayImpl): ProfileApi

    @Binds
    abstract fun bindSavedSearchGateway(gateway: NetworkSavedSearchGatewayImpl): SavedSearchesApi

    @Binds
    abstract fun bindConfigGateway(gateway: NetworkConfigGatewayImpl): ConfigService

    @Binds
    abstract fun bindTermsGateway(gateway: NetworkTermsGatewayImpl): TermsApi

    @Binds
    abstract fun bindSearchSuggestionGateway(gateway: NetworkSearchSuggestionGatewayImpl): SearchSuggestionsApi

    @Binds
    abstract fun bindShopsGateway(gateway: NetworkShopsGatewayImpl): ShopRepository

    @Binds
    abstract fun bindPromotionGateway(gateway: NetworkPromotionGatewayImpl): PromotionsApi

    /**
     * ComplaintGateway is the import alias of complaint.ComplainGateway, so this binds that
     * interface under its original name.
     */
    @Binds
    abstract fun bindComplaintGateway(gateway: NetworkComplainGatewayImpl): ComplaintGateway

    @Binds
    abstract fun bindHomeCategoryGateway(gateway: NetworkHomeCategoryGatewayImpl): HomeCategoryRepository

    @Binds
    abstract fun bindTilesGateway(gateway: NetworkTilesGatewayImpl): TileRepository

    @Binds
    abstract fun bindFavouriteAdsGateway(gateway: NetworkFavouriteAdsGatewayImpl): FavouriteAdsGateway

    @Binds
    abstract fun bindTransportGateway(gateway: NetworkTransportStationGatewayImpl): TransportStationGateway

    @Binds
    abstract fun bindDeliveryGateway(gateway: NetworkDeliveryGatewayImpl): DeliveryApi

    @Binds
    abstract fun bindOrderGateway(gateway: NetworkOrderGatewayImpl): OfferOrderApi

    /**
     * Each interface may be bound only once in the singleton graph, so binding BasketRepository
     * again in another module would fail the build.
     */
    @Binds
    abstract fun bindBasketGateway(gateway: NetworkBasketGatewayImpl): BasketRepository

    @Binds
    abstract fun bindPayGateway(gateway: NetworkPayGatewayImpl): PaymentService

    /**
     * The parameter type must be a subtype of the return type, or Dagger rejects the binding at
     * compile time.
     */
    @Binds
    abstract fun bindPhoneGateway(gateway: NetworkPhoneGatewayImpl): PhoneApi

    @Binds
    abstract fun bindDac7Gateway(gateway: NetworkDac7GatewayImpl): Dac7Gateway

    /**
     * A new gateway needs its own abstract method here that returns the interface and takes the
     * implementation.
     */
    @Binds
    abstract fun bindContactGateway(gateway: NetworkContactGatewayImpl): MessagingService
}
