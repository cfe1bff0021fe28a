package common

/**
 * The version mark a library screen carries (`InboxActivity.VERSION`,
 * built as `MergedCompanion(6, 0)`), written from that one caller: a major and a minor number.
 */
class MergedCompanion(val major: Int, val minor: Int)
