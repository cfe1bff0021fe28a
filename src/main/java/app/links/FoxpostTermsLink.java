/*
 * Holds one shared link entry, a static constant pairing an external terms document PDF address
 * with its display label.
 */
package app.links;

public final class FoxpostTermsLink extends LinkEntry {
    public static final FoxpostTermsLink foxpostTerms = new FoxpostTermsLink(
            "https://foxpost.hu/uploads/documents/hu/foxpost_aszf.pdf",
            "Szabályzat"
    );

    public FoxpostTermsLink(String url, String label) {
        super(url, label);
    }

    /**
     * All instances are equal whatever their url and label; the constant hashCode stays consistent
     * with that.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof FoxpostTermsLink;
    }

    @Override
    public final int hashCode() {
        return 2133973628;
    }

    @Override
    public final String toString() {
        return "FoxpostTerms";
    }
}
