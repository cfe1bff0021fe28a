/*
 * Empty abstract subtype of FormCommand that adds no state or behavior.
 */
package app.form3;

public abstract class BlockScrollAction extends FormCommand {}
