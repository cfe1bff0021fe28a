/*
 * Loads the home categories through a Kotlin coroutine continuation.
 */
package app.category3;

import kotlin.coroutines.Continuation;

public interface HomeCategoryRepository {
    Object getHomeCategories(Continuation continuation);
}
