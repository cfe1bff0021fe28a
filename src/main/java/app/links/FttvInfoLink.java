/*
 * Holds one shared link entry, a static constant for the same statements page as Dac7InfoLink,
 * opened on another tab.
 */
package app.links;

public final class FttvInfoLink extends LinkEntry {
    public static final FttvInfoLink fttvInfo = new FttvInfoLink(
            "https://www.marketplace.example/informaciok-nyilatkozatokrol?tab=fiokom-tipusa",
            "Információk nyilatkozatokról"
    );

    public FttvInfoLink(String url, String label) {
        super(url, label);
    }

    /**
     * Equality tests only the class, so this never equals a Dac7InfoLink despite the shared label.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof FttvInfoLink;
    }

    @Override
    public final int hashCode() {
        return -1434497982;
    }

    @Override
    public final String toString() {
        return "FttvInfo";
    }
}
