/*
 * Holds one shared link entry, a static constant pairing a help page address with a
 * complaint-handling label.
 */
package app.links;

public final class ComplaintManagementLink extends LinkEntry {
    public static final ComplaintManagementLink complaintManagement = new ComplaintManagementLink(
            "https://ugyfelszolgalat.marketplace.example/vevovedelem-visszakuldes-visszaterites/termek-nem-felel-meg-a-leirtaknak/?raw",
            "Panaszkezelés"
    );

    public ComplaintManagementLink(String url, String label) {
        super(url, label);
    }

    /**
     * Its label matches ComplaintManagementInfoLink's, but equals tests the class, so entries of
     * the two types never compare equal.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ComplaintManagementLink;
    }

    @Override
    public final int hashCode() {
        return 853151018;
    }

    @Override
    public final String toString() {
        return "ComplaintManagement";
    }
}
