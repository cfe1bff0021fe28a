package app.complaint3

import app.orders2.MyOrderAction
import app.orders2.Order

/**
 * What the complaint escalation screen shows: the order under complaint, the loading flags of the
 * order and of the other party's profile, the error or message to show, and the action the user
 * picked while its confirmation is open.
 */
data class ComplaintManagementUiState(
    val order: Order? = null,
    val isLoading: Boolean = false,
    val isProfileLoading: Boolean = false,
    val error: String? = null,
    val message: String? = null,
    val selectedAction: MyOrderAction? = null,
    val showActionConfirm: Boolean = false,
    val showComplaintInfo: Boolean = false,
)
