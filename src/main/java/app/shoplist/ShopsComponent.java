package app.shoplist;

/**
 * The face of the activity component that the shop list screen reaches through its
 * generatedComponent() (the injector interface Hilt generates, which the first commit lacks).
 */
public interface ShopsComponent {
}
