package app.parsing

/**
 * R8's merged parser under this name (the first commit lacks it): the Hilt graph builds kind 13 beside
 * the account manager's parsers and keeps nothing of it.
 */
class OrderStateParser(@JvmField val kind: Int)
