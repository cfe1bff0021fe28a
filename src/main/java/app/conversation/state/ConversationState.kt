package app.conversation.state

/**
 * The conversation info screen's state (the first commit lacks the class), as its view model
 * (app.chat.sync.AccountViewModel), the info activity and the menu action that opens the channel
 * read it: the conversation's ids and names from the info the screen is opened with, the other
 * user's company name ([message]), the channel's draft, the flags of the loads, where the screen
 * goes next ([navigation]) and whether it closes ([shouldFinish]).
 */
data class ConversationState(
    val isConnecting: Boolean,
    val channelId: String?,
    val channelName: String?,
    val userId: String?,
    val adId: String?,
    val userName: String,
    val message: String?,
    val draft: Any?,
    val isError: Boolean,
    val navigation: Any?,
    val shouldFinish: Boolean,
    val loadingState: LoadingState,
    val isSessionLoading: Boolean = false,
    val userImageUrl: String? = null,
    val adTitle: String? = null,
    val adImageUrl: String? = null,
)
