package ads.draft

/**
 * The account's stored draft: a [DraftAd], or [NoDraftAd] when it has none.
 */
sealed class DraftAdResult

object NoDraftAd : DraftAdResult()
