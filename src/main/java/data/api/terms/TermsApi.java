/*
 * Kotlin suspend calls that fetch and accept terms, keyed by a string.
 */
package data.api.terms;

import kotlin.coroutines.Continuation;

public interface TermsApi {
   Object acceptTerms(String value, Continuation continuation);

   Object getTerms(String value, Continuation continuation);
}
