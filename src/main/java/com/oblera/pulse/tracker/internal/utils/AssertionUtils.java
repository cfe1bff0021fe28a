package com.oblera.pulse.tracker.internal.utils;

/** The tracker's internal assertions (the first commit calls them and lacks them): a failed one throws. */
public final class AssertionUtils {
    private AssertionUtils() {
    }

    public static void assertTrue(String message, boolean condition) {
        if (!condition) throw new AssertionError(message);
    }

    public static void assertNotNull(String message, Object value) {
        assertTrue(message, value != null);
    }

    public static void assertNotNull(Object value) {
        assertNotNull("Value is null.", value);
    }

    public static void assertNull(Object value) {
        assertTrue("Value is not null: " + value, value == null);
    }

    public static void assertEquals(String message, Object expected, Object actual) {
        assertTrue(message, ObjectUtils.equals(expected, actual));
    }
}
