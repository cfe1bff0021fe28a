/*
 * Holds one shared link entry, a static constant pairing a documentation page address with the
 * label shown for it.
 */
package app.links;

public final class CheckoutPromoLink extends LinkEntry {
    public static final CheckoutPromoLink checkoutPromo = new CheckoutPromoLink(
            "https://docs.marketplace.example/biztonsagos-fizetes-es-szallitas-a-marketplace/?raw",
            "Marketplace"
    );

    public CheckoutPromoLink(String url, String label) {
        super(url, label);
    }

    /**
     * Equality checks only the class, so url and label never matter; hashCode returns one constant
     * to agree.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof CheckoutPromoLink;
    }

    @Override
    public final int hashCode() {
        return 335780074;
    }

    @Override
    public final String toString() {
        return "CheckoutPromoUrl";
    }
}
