/*
 * Holds one shared link entry, a static constant pairing the platform privacy notice page with its
 * display label.
 */
package app.links;

public final class PlatformPrivacyLink extends LinkEntry {
    public static final PlatformPrivacyLink platformPrivacy = new PlatformPrivacyLink(
            "https://adatvedelem.marketplace.example/adatvedelmi-tajekoztato/",
            "Adatvédelmi tájékoztató"
    );

    public PlatformPrivacyLink(String url, String label) {
        super(url, label);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof PlatformPrivacyLink;
    }

    @Override
    public final int hashCode() {
        return 976701843;
    }

    /**
     * Returns a fixed tag rather than the url or label, so printing an entry never shows its
     * address.
     */
    @Override
    public final String toString() {
        return "JfgPrivacyPolicy";
    }
}
