package accountdeletion

/**
 * What the account-deletion result screen shows, handed to it as
 * its "result" extra (app.clicks.AuthResultCallback): the account is deleted, a delivery in
 * progress keeps it, or the request failed.
 */
enum class AccountDeletionResult {
    SUCCESS,
    DELIVERY_IN_PROGRESS,
    FAILURE,
}
