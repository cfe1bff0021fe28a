/*
 * Subtype of Sized that declares no members beyond size().
 */
package app.navigation2;

public interface SizedItem extends Sized {
}
