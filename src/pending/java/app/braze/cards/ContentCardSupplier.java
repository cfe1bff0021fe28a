/*
 * Defers a call into ContentCardAdapter for one adapter position: invoke passes the stored
 * position and adapter to one of two static helpers, chosen by kind.
 */
package app.braze.cards;

import com.braze.ui.contentcards.adapters.ContentCardAdapter;

import kotlin.jvm.functions.Function0;

public final class ContentCardSupplier implements Function0 {
    public final ContentCardAdapter adapter;
    public final int kind;
    public final int position;

    /**
     * Watch the argument order: the first int is the position and the second is the kind.
     */
    public ContentCardSupplier(int i, int i2, ContentCardAdapter adapter) {
        this.kind = i2;
        this.position = i;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        int position = this.position;
        ContentCardAdapter adapter = this.adapter;
        // Only kind 0 selects f; every other kind, e.g. 1 or -1, selects g.
        switch (this.kind) {
            case 0:
                return ContentCardAdapter.f(position, adapter);
            default:
                return ContentCardAdapter.g(position, adapter);
        }
    }
}
