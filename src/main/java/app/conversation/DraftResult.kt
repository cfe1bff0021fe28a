package app.conversation

/**
 * What app.session.ChatRepository finds for a channel (the first commit lacks the type): only
 * [Found] carries a draft, which AccountViewModel.loadDraft puts in the screen state.
 */
interface DraftResult {
    class Found(val draft: Any?) : DraftResult

    object NotFound : DraftResult
}
