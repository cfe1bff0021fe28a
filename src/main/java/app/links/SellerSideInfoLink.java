/*
 * Holds one shared link entry, a static constant pairing a seller-side help page address with its
 * display label.
 */
package app.links;

public final class SellerSideInfoLink extends LinkEntry {
    public static final SellerSideInfoLink sellerSideInfo = new SellerSideInfoLink(
            "https://ugyfelszolgalat.marketplace.example/eladas/szallitasunk-megujul/?raw",
            "Ügyfélszolgálat"
    );

    public SellerSideInfoLink(String url, String label) {
        super(url, label);
    }

    /**
     * Any two instances compare equal whatever url or label they hold; hashCode is fixed to match.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof SellerSideInfoLink;
    }

    @Override
    public final int hashCode() {
        return -1029675032;
    }

    @Override
    public final String toString() {
        return "SellerSideInfo";
    }
}
