/*
 * Contract for anything that reports a text label.
 */
package app.analytics.item;

public interface Named {
    String label();
}
