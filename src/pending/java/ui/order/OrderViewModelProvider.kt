package ui.order

import com.oblera.scm.evrezo.ui.order.view.OrderActivity

/**
 * Supplies the activity's view model factory, view model store or creation extras.
 */
class OrderViewModelProvider(
    val activity: OrderActivity,
    val type: Int,
) : Function0<Any> {
    /**
     * Types 2, 5 and 8, and any other value including negatives, get the creation extras.
     */
    override fun invoke(): Any = when(type) { 0, 3, 6 -> activity.defaultViewModelProviderFactory; 1, 4, 7 -> activity.viewModelStore; else -> activity.defaultViewModelCreationExtras}
}
