/*
 * Holds one shared link entry, a static constant pairing a help page on making offers with its
 * display label.
 */
package app.links;

public final class OfferInfoLink extends LinkEntry {
    public static final OfferInfoLink offerInfo = new OfferInfoLink(
            "https://ugyfelszolgalat.marketplace.example/eladas/alku-a-marketplace/?raw",
            "Ajánlattétel"
    );

    public OfferInfoLink(String url, String label) {
        super(url, label);
    }

    /**
     * Equality tests only the class, so url and label never affect it; hashCode is fixed.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof OfferInfoLink;
    }

    @Override
    public final int hashCode() {
        return 2095982985;
    }

    @Override
    public final String toString() {
        return "OfferInfoUrl";
    }
}
