/*
 * Defers a call that computes a value from one content card. When invoke runs, the integer kind
 * fixed at construction picks which static helper on ContentCardAdapter, Card or BaseCardView
 * receives the stored card. The helper's result is returned unchanged.
 */
package app.braze.cards;

import com.braze.models.cards.Card;
import com.braze.ui.contentcards.adapters.ContentCardAdapter;
import com.braze.ui.widget.BaseCardView;

import kotlin.jvm.functions.Function0;

public final class CardValueSupplier implements Function0 {
    public final Card card;
    public final int kind;

    /**
     * The kind is not range-checked here, so values outside 0 to 11 are not rejected but reach the
     * default branch.
     */
    public CardValueSupplier(Card card, int i) {
        this.kind = i;
        this.card = card;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 1 go to ContentCardAdapter, 2 to 7 go to Card and 8 to 11 go to BaseCardView;
        // any other value, e.g. 12 or -1, falls through to BaseCardView.c.
        switch (this.kind) {
            case 0:
                return ContentCardAdapter.c(this.card);
            case 1:
                return ContentCardAdapter.h(this.card);
            case 2:
                return Card.k(this.card);
            case 3:
                return Card.i(this.card);
            case 4:
                return Card.a(this.card);
            case 5:
                return Card.g(this.card);
            case 6:
                return Card.d(this.card);
            case 7:
                return Card.f(this.card);
            case 8:
                return BaseCardView.a(this.card);
            case 9:
                return BaseCardView.d(this.card);
            case 10:
                return BaseCardView.e(this.card);
            case 11:
                return BaseCardView.b(this.card);
            default:
                return BaseCardView.c(this.card);
        }
    }
}
