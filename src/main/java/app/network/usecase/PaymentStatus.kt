package app.network.usecase

/**
 * An order payment's status as the payment status poller reads it: [SearchViewModel] is paid
 * (final), [Card2] is still pending (polled again after a wait).
 */
sealed class HomeFragment

/** The payment went through. */
object SearchViewModel : HomeFragment()

/** The payment is still being processed. */
object Card2 : HomeFragment()
