package delivery;

/**
 * The injector face of the delivery fragment that the app's component graph implements (Hilt's generated
 * injector interface); the graph calls no member of it.
 */
public interface DeliveryFragmentInjector {
}
