package checkout;

/**
 * The injector face of the checkout result screen that the app's component graph implements (Hilt's generated
 * injector interface); the graph calls no member of it.
 */
public interface CheckoutResultActivityInjector {
}
