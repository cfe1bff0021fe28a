package app.forms

import java.util.Calendar
import java.util.Date

/**
 * The device clock as the mappers and settings read it: the current year, and the milliseconds
 * that have passed since a given moment.
 */
class Clock {

    val year: Int
        get() = Calendar.getInstance().get(Calendar.YEAR)

    fun millisElapsedSince(date: Date): Long = System.currentTimeMillis() - date.time
}
