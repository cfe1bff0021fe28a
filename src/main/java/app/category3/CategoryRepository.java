package app.category3;

import kotlin.coroutines.Continuation;

/**
 * A repository for getting category-related data
 */
public interface CategoryRepository {

   /**
    * Kotlin suspend signature: it returns the result or a suspension marker.
    */
   Object getCategorySuggestions(String query, Continuation continuation);

   Object getCategories(Continuation continuation);
}
