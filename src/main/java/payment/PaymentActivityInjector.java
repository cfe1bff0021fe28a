package payment;

/**
 * The injector face of the payment screen that the app's component graph implements (Hilt's generated
 * injector interface); the graph calls no member of it.
 */
public interface PaymentActivityInjector {
}
