/*
 * Holds one shared link entry, a static constant pairing a documentation page on ranking with its
 * display label.
 */
package app.links;

public final class HighlightInfoLink extends LinkEntry {
    public static final HighlightInfoLink highlightInfo = new HighlightInfoLink(
            "https://docs.marketplace.example/tajekoztato-rangsorolasrol/",
            "Tájékoztató a rangsorolásról"
    );

    public HighlightInfoLink(String url, String label) {
        super(url, label);
    }

    /**
     * Equality tests only the class, so url and label are ignored; hashCode is one constant to
     * match.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof HighlightInfoLink;
    }

    @Override
    public final int hashCode() {
        return 939644510;
    }

    @Override
    public final String toString() {
        return "HighlightInfo";
    }
}
