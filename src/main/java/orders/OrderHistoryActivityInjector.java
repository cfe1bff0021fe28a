package orders;

/**
 * The injector face of the order history screen that the app's component graph implements (Hilt's generated
 * injector interface); the graph calls no member of it.
 */
public interface OrderHistoryActivityInjector {
}
