/*
 * Holds one shared link entry, a static constant pairing an external privacy page with the same
 * label MplInfoLink uses.
 */
package app.links;

public final class MplPrivacyLink extends LinkEntry {
    public static final MplPrivacyLink mplPrivacy = new MplPrivacyLink(
            "https://www.posta.hu/adatkezelesi_tajekoztato",
            "MPL"
    );

    public MplPrivacyLink(String url, String label) {
        super(url, label);
    }

    /**
     * Since labels repeat across entries, only the class decides equality here, not url or label.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof MplPrivacyLink;
    }

    @Override
    public final int hashCode() {
        return -1857108285;
    }

    @Override
    public final String toString() {
        return "MplPrivacy";
    }
}
