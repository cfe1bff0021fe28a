/*
 * Holds one shared link entry, a static constant pairing an offers site address with its display
 * label.
 */
package app.links;

public final class HighlightOfferLink extends LinkEntry {
    public static final HighlightOfferLink highlightOffer = new HighlightOfferLink(
            "https://ajanlataink.marketplace.example/",
            "Ajánlataink"
    );

    public HighlightOfferLink(String url, String label) {
        super(url, label);
    }

    /**
     * Any two instances are equal even if their url or label differ; hashCode is constant.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof HighlightOfferLink;
    }

    @Override
    public final int hashCode() {
        return -930488660;
    }

    @Override
    public final String toString() {
        return "HighlightOffer";
    }
}
