/*
 * Formats a date in Hungarian by how recent it is. Today's dates show the time of day, other dates
 * in the current year show month and day, and all other dates show the full date. A null date
 * gives an empty string.
 */
package datetime;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class DateFormatter {
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", new Locale("hu"));
    public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MMMM d.", new Locale("hu"));
    public static final SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy. MM. dd.", new Locale("hu"));

    public static String formatDate(Date date) {
        String result;
        if (date != null) {
            if (DateUtils.isToday(date.getTime())) {
                result = timeFormat.format(date);
            } else if (getYear(date) == getYear(new Date())) {
                result = monthDayFormat.format(date);
            } else {
                result = fullDateFormat.format(date);
            }
            if (result != null) {
                return result;
            }
        }
        // Reached for a null date, or if a formatter ever returned null.
        return "";
    }

    public static int getYear(Date date) {
        // Uses the default time zone, the same one DateUtils.isToday uses above.
        Calendar calendar = Calendar.getInstance(new Locale("hu"));
        calendar.setTime(date);
        // Field 1 is Calendar.YEAR.
        return calendar.get(1);
    }
}
