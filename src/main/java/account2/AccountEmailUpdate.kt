package account2

/** The outcome of an email sign-in: [SuccessResponse] with the account token or [ErrorResponse]. */
sealed class AccountEmailUpdate
