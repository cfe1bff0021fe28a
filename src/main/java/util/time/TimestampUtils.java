/*
 * Shared formatter that renders times as digits with an underscore, such as 14:07:09 ending in
 * "_140709", always using US locale digits.
 */
package util.time;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class TimestampUtils {
    public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
}
