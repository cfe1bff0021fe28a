package app.config;

import androidx.compose.runtime.Composer;
import app.chat.compose3.OfferComponents;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import velleren.SuggestedAd;

/**
 * R8's merged item content of the lazy lists over a list (scope,
 * index, composer, changed), as app.logs.ActionDispatcher kind 25 (the similar ads row over
 * VelleRen.ads, kind 1) and b2.DispatchingFunction kind 5 (a grid, kind 0) build it. A similar ad is
 * drawn as the ad card of the order screens (image, title, price); it takes no click, as the
 * renderer is given none. The grid's items are of no known type, so kind 0 draws nothing.
 */
public final class LazyItemsRenderer implements Function4<Object, Object, Object, Object, Object> {
    public final List<?> items;
    public final int kind;

    public LazyItemsRenderer(List<?> items, int kind) {
        this.items = items;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object changed) {
        Object item = items.get((Integer) index);
        if (kind == 1 && item instanceof SuggestedAd) {
            SuggestedAd ad = (SuggestedAd) item;
            String price = ad.getPriceText() != null ? ad.getPriceText() : "";
            Function1 onClick = adId -> Unit.INSTANCE;
            OfferComponents.AdCard(ad.getListId(), ad.getImageUrl(), ad.getTitle(), price, null, false, null,
                    onClick, (Composer) composer, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
