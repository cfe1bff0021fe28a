package orders;

/**
 * The injector face of the order detail screen that the app's component graph implements (Hilt's generated
 * injector interface); the graph calls no member of it.
 */
public interface OrderDetailActivityInjector {
}
