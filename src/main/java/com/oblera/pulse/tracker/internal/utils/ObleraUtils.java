package com.oblera.pulse.tracker.internal.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class ObleraUtils {
    /**
     * The first %s is the namespace, the second the id. Example: namespace "abc" and id "42" give
     * "sdrn:abc:application:42".
     */
    private static final String APPLICATION_SIGNATURE = "sdrn:%s:application:%s";
    private static final String CLIENT_ID = "sdrn:%s:client:%s";
    private static final String ENVIRONMENT_ID = "sdrn:%s:environment:%s";
    private static final String USER_ID = "sdrn:%s:user:%s";

    /**
     * Cache a date format for use everywhere.
     * <p>
     * ThreadLocal because SimpleDateFormat isn't thread-safe.
     */
    private static final ThreadLocal<SimpleDateFormat> TIMESTAMP_FORMAT =
            new ThreadLocal<SimpleDateFormat>() {

                @Override
                public SimpleDateFormat initialValue() {
                    // The pattern writes a literal 'Z' rather than the zone, which is only correct
                    // because the next line fixes the zone to UTC.
                    SimpleDateFormat simpleDateFormat =
                            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    return simpleDateFormat;
                }
            };

    private ObleraUtils() {
    }

    /**
     * Format the given parts into an SDRN:
     * "sdrn:$namespace:application:$application_signature"
     *
     * @param namespace            application SDRN namespace.
     * @param applicationSignature application signature.
     * @return SDRN.
     */
    public static String formatApplicationSignature(final String namespace, final String applicationSignature) {
        // Locale.US keeps output stable across device locales; a null argument is written as the
        // text "null".
        return String.format(Locale.US, APPLICATION_SIGNATURE, namespace, applicationSignature);
    }

    /**
     * Format the given parts into an SDRN:
     * "sdrn:$namespace:client:$client_id"
     *
     * @param namespace namespace of the clientId.
     * @param clientId  actual clientId part.
     * @return SDRN.
     */
    public static String formatClientId(final String namespace, final String clientId) {
        return String.format(Locale.US, CLIENT_ID, namespace, clientId);
    }

    /**
     * Format the given Date as an ISO8601 string with proper zero timezone.
     *
     * @param date date to format.
     * @return ISO8601 string.
     */
    public static String formatDate(Date date) {
        // Each thread gets its own formatter from the ThreadLocal, so concurrent calls never share
        // one.
        return TIMESTAMP_FORMAT.get().format(date);
    }

    /**
     * Format the given parts into an SDRN:
     * "sdrn:$namespace:environment:$environment_id"
     *
     * @param namespace     environment SDRN namespace.
     * @param environmentId environment ID in that namespace.
     * @return SDRN.
     */
    public static String formatEnvironmentId(String namespace, String environmentId) {
        return String.format(Locale.US, ENVIRONMENT_ID, namespace, environmentId);
    }

    /**
     * Format the given parts into an SDRN: "sdrn:$namespace:user:$user_signature"
     *
     * @param namespace     user SDRN namespace.
     * @param userSignature user signature.
     * @return SDRN.
     */
    public static String formatUserId(String namespace, String userSignature) {
        return String.format(Locale.US, USER_ID, namespace, userSignature);
    }
}
