package text

/**
 * The entries app.chat.attachments.ConverterDispatcher reads: kind 15
 * keeps every [ComplaintEntry] that is not a [PlainEntry]; kind 16 prints a [PlayerHandler]'s
 * half-open range as "[start, end)".
 */
interface ComplaintEntry

/** The plain entry that ConverterDispatcher kind 15 filters out. */
class PlainEntry : ComplaintEntry

/** A half-open range from [start] (included) to [end] (excluded). */
class PlayerHandler(val start: Int, val end: Int)
