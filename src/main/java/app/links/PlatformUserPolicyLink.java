/*
 * Holds one shared link entry, a static constant pairing the platform user policy document with
 * its display label.
 */
package app.links;

public final class PlatformUserPolicyLink extends LinkEntry {
    public static final PlatformUserPolicyLink platformUserPolicy = new PlatformUserPolicyLink(
            "https://docs.marketplace.example/szabalyzat/?raw",
            "Felhasználói szabályzat"
    );

    public PlatformUserPolicyLink(String url, String label) {
        super(url, label);
    }

    /**
     * Equality depends only on the class, so url and label are ignored; hashCode is one constant.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof PlatformUserPolicyLink;
    }

    @Override
    public final int hashCode() {
        return 1737720004;
    }

    @Override
    public final String toString() {
        return "JfgUserPolicy";
    }
}
