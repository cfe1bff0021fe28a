/*
 * Holds one shared link entry, a static constant pairing a help page address with a
 * complaint-handling label.
 */
package app.links;

public final class ComplaintManagementInfoLink extends LinkEntry {
    public static final ComplaintManagementInfoLink complaintManagementInfo = new ComplaintManagementInfoLink(
            "https://ugyfelszolgalat.marketplace.example/vevovedelem-visszakuldes-visszaterites/vevovedelem-biztonsagos-vasarlas-a-marketplace/?raw",
            "Panaszkezelés"
    );

    public ComplaintManagementInfoLink(String url, String label) {
        super(url, label);
    }

    /**
     * The address matches BuyerProtectionInfoLink's, yet the two never compare equal, because
     * equals tests only the class, not the stored url.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ComplaintManagementInfoLink;
    }

    @Override
    public final int hashCode() {
        return 357288279;
    }

    @Override
    public final String toString() {
        return "ComplaintManagementInfoUrl";
    }
}
