/*
 * Holds one shared link entry, a static constant pairing an external privacy policy page address
 * with its display label.
 */
package app.links;

public final class GlsPrivacyLink extends LinkEntry {
    public static final GlsPrivacyLink glsPrivacy = new GlsPrivacyLink(
            "https://gls-group.eu/HU/hu/adatvedelmi-szabalyzat",
            "Adatvédelmi tájékoztató"
    );

    public GlsPrivacyLink(String url, String label) {
        super(url, label);
    }

    /**
     * Equality depends only on the class, never on url or label; null yields false.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof GlsPrivacyLink;
    }

    @Override
    public final int hashCode() {
        return 1191944432;
    }

    @Override
    public final String toString() {
        return "GlsPrivacyPolicy";
    }
}
