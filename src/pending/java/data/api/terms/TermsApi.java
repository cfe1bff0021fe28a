package data.api.terms;

import coroutines.e_2;

/**
 * Both calls take a single string value, with the continuation passed last.
 */
public interface TermsApi {
   Object acceptTerms(String value, e_2 continuation);

   Object getTerms(String value, e_2 continuation);
}
