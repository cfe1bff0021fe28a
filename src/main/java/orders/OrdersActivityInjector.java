package orders;

/**
 * The injector face of the orders screen that the app's component graph implements (Hilt's generated
 * injector interface); the graph calls no member of it.
 */
public interface OrdersActivityInjector {
}
