package app.ads3

/** The my-ads list's notice that shops are not available, put first for a company account's active ads. */
object ShopsUnavailableInfo
