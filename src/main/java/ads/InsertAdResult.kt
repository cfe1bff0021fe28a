package ads

/**
 * The answer to an ad insertion: [SuccessfulInsertAd] or [FailedInsertAd].
 */
sealed interface InsertAdResult
