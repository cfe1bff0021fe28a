/*
 * Holds one shared link entry, a static constant pairing an external terms page address with its
 * display label.
 */
package app.links;

public final class GlsTermsLink extends LinkEntry {
    public static final GlsTermsLink glsTerms = new GlsTermsLink(
            "https://gls-group.eu/HU/hu/altalanos-uzleti-feltetelek",
            "Szabályzat"
    );

    public GlsTermsLink(String url, String label) {
        super(url, label);
    }

    /**
     * Every instance equals every other instance of this class, whatever it stores.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof GlsTermsLink;
    }

    @Override
    public final int hashCode() {
        return 1739026845;
    }

    @Override
    public final String toString() {
        return "GlsTerms";
    }
}
