/*
 * Provides a shared EmptyTag, built at class initialization, in the static instance field.
 */
package result;

public final class EmptyTag extends KeywordComposables {
	public static final EmptyTag instance = new EmptyTag();
}
