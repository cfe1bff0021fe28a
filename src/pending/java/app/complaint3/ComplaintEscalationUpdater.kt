/*
 * Turns each result of a profile last-active-time load into screen state on the complaint view
 * model. A loading result sets the profile-loading flag. A success builds the whole profile block
 * in one state update: the last-seen text, a title and user type, the other party's name, and a
 * copy of the order whose actions are sorted and given texts. An error goes to showError on
 * errorViewModel. The profile, order, role and user type are fixed when the updater is built, so
 * only the shared state flow changes between results.
 */
package app.complaint3

import app.orders2.MyOrderAction
import app.orders2.Order
import app.orders2.OrderRole
import app.orders2.UserType
import app.presence.LastActiveTime
import app.profile.LastActiveTimeInDays
import app.profile.LastActiveTimeInHours
import app.profile.ProfileRefresh
import app.parcel2.AdViewProfile
import app.results.ChannelEvent
import app.results.ChannelEventError
import app.results.ChannelEventSuccess
import app.results.LoadingState
import app.sorting.ActionComparator
import com.oblera.iberica.evrezo.R
import kotlinx.coroutines.flow.update

/**
 * Updater for CS Escalation profile state
 */
class ComplaintEscalationUpdater(
    private val viewModel: ComplaintViewModel,
    private val profile: AdViewProfile,
    private val adDetails: Order,
    private val role: OrderRole,
    private val adType: UserType,
    private val errorViewModel: ComplaintViewModel
) {
    suspend operator fun invoke(adResult: ChannelEvent<LastActiveTime>) {
        when (adResult) {
            is LoadingState -> {
                // Only the profile flag is raised here; the ad loading flag stays as it is.
                viewModel.showProfileLoading()
            }
            is ChannelEventSuccess -> {
                // The title names the other party: a buyer sees the seller data title, and every
                // other role sees the buyer data title.
                val userDataTitle = if (role == OrderRole.BUY) viewModel.resources.getString(R.string.seller_data_title) else viewModel.resources.getString(R.string.buyer_data_title)
                // All values are built inside update, so the screen gets one new state at once.
                // The block may run more than once if state changes at the same time, so it only
                // builds values. For example, LastActiveTimeInHours with hours 3 formats
                // last_active_time_in_hours with "3", and ProfileRefresh leaves userLastSeen null.
                viewModel.state.update { state ->
                    val profileLoadTime = when (val elapsedTime = adResult.data) {
                        is LastActiveTimeInHours -> viewModel.resources.getString(arrayOf(elapsedTime.hours.toString()), R.string.last_active_time_in_hours)
                        is LastActiveTimeInDays -> viewModel.resources.getString(arrayOf(elapsedTime.days.toString()), R.string.last_active_time_in_days)
                        is ProfileRefresh -> null
                    }
                    // The online flag comes from the profile given at construction, not from the
                    // emitted result.
                    val userIsOnline = profile.isOnline
                    // Actions are first ordered by ActionComparator and then given texts. Actions
                    // that match no branch keep their existing texts, and the order's other fields
                    // are copied unchanged.
                    val updatedOrder = adDetails.copy(
                        actions = adDetails.actions.sortedWith(ActionComparator(viewModel)).map { action ->
                            when (action.action) {
                                // The escalate texts depend on the constructor role, and the
                                // description and confirm subtitle both use the same buyer or
                                // seller string.
                                MyOrderAction.ACTION_ESCALATE -> {
                                    action.copy(
                                        description = if (role == OrderRole.BUY)
                                            viewModel.resources.getString(R.string.complaint_escalate_to_cs_description_buyer)
                                        else
                                            viewModel.resources.getString(R.string.complaint_escalate_to_cs_description_seller),
                                        actionTakenDescription = viewModel.resources.getString(R.string.complaint_escalate_to_cs_confirm_subtitle),
                                        confirmSubtitle = if (role == OrderRole.BUY)
                                            viewModel.resources.getString(R.string.complaint_escalate_to_cs_description_buyer)
                                        else
                                            viewModel.resources.getString(R.string.complaint_escalate_to_cs_description_seller)
                                    )
                                }
                                // Withdraw, seller return and seller refund each use one fixed set
                                // of strings for every role, and confirmSubtitle repeats the
                                // description.
                                MyOrderAction.ACTION_WITHDRAW -> {
                                    action.copy(
                                        description = viewModel.resources.getString(R.string.complaint_buyer_withdraw_description),
                                        actionTakenDescription = viewModel.resources.getString(R.string.complaint_buyer_withdraw_confirm_subtitle),
                                        confirmSubtitle = viewModel.resources.getString(R.string.complaint_buyer_withdraw_description)
                                    )
                                }
                                MyOrderAction.ACTION_SELLER_RETURN -> {
                                    action.copy(
                                        description = viewModel.resources.getString(R.string.complaint_seller_accept_with_return_description),
                                        actionTakenDescription = viewModel.resources.getString(R.string.complaint_seller_accept_with_return_confirm_subtitle),
                                        confirmSubtitle = viewModel.resources.getString(R.string.complaint_seller_accept_with_return_description)
                                    )
                                }
                                MyOrderAction.ACTION_SELLER_REFUND -> {
                                    action.copy(
                                        description = viewModel.resources.getString(R.string.complaint_seller_accept_without_return_description),
                                        actionTakenDescription = viewModel.resources.getString(R.string.complaint_seller_accept_without_return_confirm_subtitle),
                                        confirmSubtitle = viewModel.resources.getString(R.string.complaint_seller_accept_without_return_description)
                                    )
                                }
                                else -> action
                            }
                        }
                    )
                    // Both loading flags and the error are cleared. userName falls back to a fixed
                    // literal when the chosen name is null. showComplaintConversation is true only
                    // when the state type equals "complaint_initiated" exactly.
                    state.copy(
                        isLoading = false,
                        isProfileLoading = false,
                        error = null,
                        order = updatedOrder,
                        userIsOnline = userIsOnline,
                        userLastSeen = profileLoadTime,
                        userDataTitle = userDataTitle,
                        userType = if (adType == UserType.COMPANY) viewModel.resources.getString(R.string.company)
                        else viewModel.resources.getString(R.string.private_ad),
                        userName = if (viewModel.role == OrderRole.BUY) adDetails.sellerName ?: "Felhasználó"
                        else adDetails.buyerName ?: "Felhasználó",
                        showComplaintConversation = adDetails.state.stateType == "complaint_initiated"
                    )
                }
            }
            is ChannelEventError -> {
                // showError clears both loading flags and shows the error's url, or the generic
                // try-again text when that url is null.
                errorViewModel.showError(adResult.error)
            }
        }
    }
}
