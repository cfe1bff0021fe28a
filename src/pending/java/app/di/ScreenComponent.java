/*
 * Assembles objects from a parent NetworkComponent: the constructor creates fourteen
 * ErrorResponseConverter instances tied to this component, and three create methods build new
 * object graphs on each call. Nothing is cached between calls; each create method reads the
 * parent's providers and factories again and wraps the results in newly built objects.
 */
package app.di;

import app.analytics3.EventTracker;
import app.chat4.StreamConnector;
import app.dispatch3.Delegate;
import app.flags.ConfigFlag;
import app.flags.FlagMapper;
import app.forms.ErrorLogger;
import app.geocode.DelegateHost;
import app.imageloader.TaggedHolder;
import io.FetchAndStoreAd;
import app.delivery.DeliveryTypeParser;
import app.gateway.DeliveryGatewayHolder;
import app.orders.OrderStateParser;
import app.favourites.FavouriteAdsUseCase;
import app.factory.Factory;
import app.limits.Limiter;
import holders.MultiTypeHolder;
import social2.SessionHandler;
import app.user.UserRoleParser;

public final class ScreenComponent extends BaseComponent {
    /**
     * Source of the providers and factory methods every create method reads; it is also handed to
     * each converter.
     */
    public final NetworkComponent parent;
    /**
     * converter0 through converter13 differ only in the index passed as their third constructor
     * argument, from 0 to 13.
     */
    public final ErrorResponseConverter converter0;
    public final ErrorResponseConverter converter1;
    public final ErrorResponseConverter converter2;
    public final ErrorResponseConverter converter3;
    public final ErrorResponseConverter converter4;
    public final ErrorResponseConverter converter5;
    public final ErrorResponseConverter converter6;
    public final ErrorResponseConverter converter7;
    public final ErrorResponseConverter converter8;
    public final ErrorResponseConverter converter9;
    public final ErrorResponseConverter converter10;
    public final ErrorResponseConverter converter11;
    public final ErrorResponseConverter converter12;
    public final ErrorResponseConverter converter13;

    public ScreenComponent(final NetworkComponent parent, final Card2 card) {
        this.parent = parent;
        // Each converter receives this component before the constructor finishes, so while
        // converterN is being built, converterN and the later fields are still null; converter
        // constructors must not read them.
        converter0 = new ErrorResponseConverter(parent, this, 0, 1);
        converter1 = new ErrorResponseConverter(parent, this, 1, 1);
        converter2 = new ErrorResponseConverter(parent, this, 2, 1);
        converter3 = new ErrorResponseConverter(parent, this, 3, 1);
        converter4 = new ErrorResponseConverter(parent, this, 4, 1);
        converter5 = new ErrorResponseConverter(parent, this, 5, 1);
        converter6 = new ErrorResponseConverter(parent, this, 6, 1);
        converter7 = new ErrorResponseConverter(parent, this, 7, 1);
        converter8 = new ErrorResponseConverter(parent, this, 8, 1);
        converter9 = new ErrorResponseConverter(parent, this, 9, 1);
        converter10 = new ErrorResponseConverter(parent, this, 10, 1);
        converter11 = new ErrorResponseConverter(parent, this, 11, 1);
        converter12 = new ErrorResponseConverter(parent, this, 12, 1);
        converter13 = new ErrorResponseConverter(parent, this, 13, 1);
    }

    /**
     * Returns a new FetchAndStoreAd on every call, built from the parent's suggested-ad provider
     * and a gateway from createAdGateway.
     */
    public final FetchAndStoreAd createRepository() {
        return new FetchAndStoreAd(
                this.parent.suggestedAdProvider.get(),
                this.parent.createAdGateway());
    }

    /**
     * Each call builds a new StreamConnector with a new ErrorLogger; the session store and
     * messaging gateway come from the parent's create methods, and the feature flags and account
     * storage from its providers.
     */
    public final StreamConnector createSearchViewModel() {
        return new StreamConnector(
                this.parent.createSessionStore(),
                this.parent.createMessagingGateway(),
                this.parent.featureFlags.get(),
                this.parent.accountStorage.get(),
                new ErrorLogger());
    }

    /**
     * Builds the whole graph with new on every call, so only what parent.createImageCache()
     * returns can be shared between calls.
     */
    public final EventTracker createFormValidator() {
        // DeliveryGatewayHolder takes 22 positional arguments, several of the same type but with
        // different integer arguments, so reordering them still compiles yet changes which
        // instance fills which slot.
        return new EventTracker(
                this.parent.createImageCache(),
                new Delegate(16, new TaggedHolder(
                        new DelegateHost(23, new Factory(26)),
                        new MultiTypeHolder(1, new Factory(26)),
                        new Limiter(26),
                        15),
                        new DeliveryGatewayHolder(
                                new UserRoleParser(29),
                                new SessionHandler(26),
                                new OrderStateParser(28),
                                new FlagMapper(0),
                                new DeliveryTypeParser(),
                                new DeliveryTypeParser(),
                                new FavouriteAdsUseCase(),
                                new FavouriteAdsUseCase(),
                                new DelegateHost(17),
                                new SessionHandler(29),
                                new FavouriteAdsUseCase(),
                                new DeliveryTypeParser(),
                                new UserRoleParser(26),
                                new SessionHandler(28),
                                new UserRoleParser(28),
                                new OrderStateParser(29),
                                new UserRoleParser(27),
                                new OrderStateParser(27),
                                new SessionHandler(27),
                                new FavouriteAdsUseCase(),
                                new ConfigFlag(0),
                                new DeliveryTypeParser()),
                        false));
    }
}
