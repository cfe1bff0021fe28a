/*
 * Holds one shared link entry, a static constant for a statements information page opened on a tab
 * chosen by its query parameter.
 */
package app.links;

public final class Dac7InfoLink extends LinkEntry {
    public static final Dac7InfoLink dac7Info = new Dac7InfoLink(
            "https://www.marketplace.example/informaciok-nyilatkozatokrol?tab=dac7-adatlap",
            "Információk nyilatkozatokról"
    );

    public Dac7InfoLink(String url, String label) {
        super(url, label);
    }

    /**
     * Any two instances are equal regardless of url or label; null is never equal.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof Dac7InfoLink;
    }

    @Override
    public final int hashCode() {
        return -852729501;
    }

    @Override
    public final String toString() {
        return "Dac7Info";
    }
}
