/*
 * Val-only data class pairing a Vertical with a SearchParameters object.
 */
package search.request

import com.oblera.scm.evrezo.ui.listing.model.SearchParameters
import vertical.Vertical

data class SaveSearchParametersRequest(
    val vertical: Vertical,
    val searchParameters: SearchParameters,
)
