/*
 * Callback contract for showing or hiding something by a boolean flag.
 */
package app.ads5;

public interface ViewVisibilityListener { void setViewVisibility(boolean visible); }
