package chat.ui

import app.ads3.BadgeItem as Badge
import app.interop.LibraryBlocks
import coil3.request.ImageRequest
import io.getstream.chat.android.compose.ui.theme.MessageTextFormatter
import io.getstream.chat.android.compose.ui.theme.QuotedMessageTextFormatter
import kotlinx.coroutines.Job
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User

// Each kind selects one small callback; the secondary constructors fix the kind
// used for the message text builders.
class MessageCallbacks(private val kind: Int) : (Any?) -> Any? {

  constructor(formatter: MessageTextFormatter, message: Message, user: User) : this(13)

  constructor(formatter: QuotedMessageTextFormatter, message: Message, replyTo: Message, user: User) : this(14)

  override fun invoke(value: Any?): Any? {
    // Kinds without a branch, including 13 and 14 set by the secondary constructors, return Unit.
    return when (kind) {
      // Each cast throws ClassCastException when value has another type.
      0 -> (value as Badge).id
      8 -> Job(value as Job)
      9 -> false
      16 -> {
        (value as ImageRequest.Builder).listener(null)
        Unit
      }
      20 -> (value as Sequence<*>).iterator()
      21 -> value == null
      22 -> {
        // okio's ResourceFileSystem.toJarRoot filter (the library's own lambda): a jar's entry
        // stays unless its path names a .class file.
        (LibraryBlocks.construct("okio.internal.ResourceFileSystem\$toJarRoot\$zip\$1") as (Any?) -> Any?).invoke(value)
      }
      23 -> true
      else -> Unit
    }
  }
}
