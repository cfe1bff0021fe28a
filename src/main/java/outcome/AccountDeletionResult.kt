package outcome

/**
 * What asking to delete the account gave: [NoProblems] (it is deleted), or a [Status] that keeps
 * it: open deliveries or orders ([Status.HasProblems]) or an answer that tells nothing ([Status.Unknown]).
 */
sealed class AccountDeletionResult {
    data object NoProblems : AccountDeletionResult()

    sealed class Status : AccountDeletionResult() {
        data object HasProblems : Status()

        data object Unknown : Status()
    }
}
