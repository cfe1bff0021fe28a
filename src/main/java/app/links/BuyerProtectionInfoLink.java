/*
 * Holds one shared link entry, a static constant pairing a buyer protection help page address with
 * its display label.
 */
package app.links;

public final class BuyerProtectionInfoLink extends LinkEntry {
    public static final BuyerProtectionInfoLink buyerProtectionInfo = new BuyerProtectionInfoLink(
            "https://ugyfelszolgalat.marketplace.example/vevovedelem-visszakuldes-visszaterites/vevovedelem-biztonsagos-vasarlas-a-marketplace/?raw",
            "Vevővédelem"
    );

    public BuyerProtectionInfoLink(String url, String label) {
        super(url, label);
    }

    /**
     * Equality ignores url and label: any two instances compare equal, so the fixed hashCode below
     * keeps them hashing alike.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof BuyerProtectionInfoLink;
    }

    @Override
    public final int hashCode() {
        return 1532155200;
    }

    @Override
    public final String toString() {
        return "BuyerProtectionPriceInfoUrl";
    }
}
