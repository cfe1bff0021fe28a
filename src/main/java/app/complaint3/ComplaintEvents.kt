package app.complaint3

import app.orders2.MyOrderAction
import app.orders2.OrderRole

/** The screen was shown: the view model loads the order of its ad. */
object ScreenViewModel : ComplaintEvent

/**
 * Open the complaint's conversation. The screen sends it empty; the view model sends it back with
 * the claim's channel, the order and its ad.
 */
data class OpenChatEvent(val channelId: String?, val orderId: Long?, val listId: Long?) : ComplaintEvent

/**
 * Open the other party's profile. The screen sends it empty; the view model sends it back with the
 * account to open and the user's role in the order.
 */
data class OpenProfileEvent(val accountListId: String?, val role: OrderRole?) : ComplaintEvent

/** An action of the order was picked; it runs once confirmed ([ComplaintActionConfirm]). */
data class ComplaintActionEvent(val action: MyOrderAction) : ComplaintEvent

/** Show the explanation of the complaint's steps. */
object ShowComplaintInfoEvent : ComplaintEvent

/** Close the explanation and drop the picked action. */
object ClearErrorEvent : ComplaintEvent
