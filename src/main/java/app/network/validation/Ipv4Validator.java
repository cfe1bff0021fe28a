/*
 * Checks dotted-quad IPv4 text. A regex splits the text into four groups of one to three digits,
 * and each group must then parse to 255 or less with no leading zero. A shared instance is exposed
 * for callers.
 */
package app.network.validation;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class Ipv4Validator implements Serializable {

    private static final long serialVersionUID = -919201640201914789L;

    public static final Ipv4Validator instance = new Ipv4Validator();

    public static final Pattern digitPattern = Pattern.compile("\\d{1,3}");

    public static final Pattern tokenPattern = Pattern.compile("[^\\s/%]+");

    public final RegexValidator ipv4Regex = new RegexValidator("^(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})$");

    public final boolean isValid(final String ipv4String) {
        // A null result is taken as text that does not fit the four-group pattern, such as 1.2.3
        // or 1.2.3.4.5.
        final String[] ipSegments = this.ipv4Regex.match(ipv4String);
        if (ipSegments == null) {
            return false;
        }

        for (final String ipSegment : ipSegments) {
            if (ipSegment == null || ipSegment.isEmpty()) {
                return false;
            }

            final int iIpSegment;
            try {
                iIpSegment = Integer.parseInt(ipSegment);
            } catch (final NumberFormatException e) {
                return false;
            }

            if (iIpSegment > 255) {
                return false;
            }

            // Leading zeros are not allowed in a segment
            if (ipSegment.length() > 1 && ipSegment.startsWith("0")) {
                return false;
            }
        }

        return true;
    }
}
