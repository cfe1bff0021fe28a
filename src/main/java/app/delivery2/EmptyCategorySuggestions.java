/*
 * Shared stateless RefuseResult; callers use INSTANCE rather than new instances.
 */
package app.delivery2;

public final class EmptyCategorySuggestions extends RefuseResult {
    public static final EmptyCategorySuggestions INSTANCE = new EmptyCategorySuggestions();
}
