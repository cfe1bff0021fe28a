/* Part of the backend stand-in (see BackendStub): each part adds the registration of its endpoints here. */
package stubs.backend;

final class Endpoints {
    private Endpoints() {
    }

    static void register(BackendStub backend) {
        AccountEndpoints.register(backend);
        ImageSimilarityEndpoints.register(backend);
        CollectorEndpoints.register(backend);
        HomeEndpoints.register(backend);
        TrustEndpoints.register(backend);
        PredefinedMessageEndpoints.register(backend);
        FavouriteEndpoints.register(backend);
        DraftEndpoints.register(backend);
        BasketEndpoints.register(backend);
        LockerEndpoints.register(backend);
        DeliveryEndpoints.register(backend);
        ListingEndpoints.register(backend);
        ChatEndpoints.register(backend);
        InsertAdEndpoints.register(backend);
        MyAdsEndpoints.register(backend);
        MediaEndpoints.register(backend);
        AdViewEndpoints.register(backend);
        ProfileEndpoints.register(backend);
        OrderEndpoints.register(backend);
        DeclarationEndpoints.register(backend);
        SearchSuggestionEndpoints.register(backend);
        SellerEndpoints.register(backend);
        ShopEndpoints.register(backend);
        AdverticumEndpoints.register(backend);
        SignalEndpoints.register(backend);
        DiscussionEndpoints.register(backend);
        ChatSocketServer.register(backend);
        WebPageEndpoints.register(backend);
        ChatPushEndpoints.register(backend);
        SocialEndpoints.register(backend);
        D2DTrackingEndpoints.register(backend);
        MessagingCoreEndpoints.register(backend);
        MyAdEditFormEndpoints.register(backend);
    }
}
