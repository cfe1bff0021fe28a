package formatting

import java.text.DateFormat

/** The chat's message times, in the device's short time form. */
object TimeFormats {
    val timeFormat: DateFormat get() = DateFormat.getTimeInstance(DateFormat.SHORT)
}
