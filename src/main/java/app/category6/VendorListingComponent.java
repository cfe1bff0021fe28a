package app.category6;

/**
 * The face of the activity component that the seller's listing screen reaches through its
 * generatedComponent() (the injector interface Hilt generates, which the first commit lacks).
 */
public interface VendorListingComponent {
}
