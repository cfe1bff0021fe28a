/*
 * Declares no methods and serves only as a type.
 */
package app.ui.callbacks;

public interface DialogHost {}
