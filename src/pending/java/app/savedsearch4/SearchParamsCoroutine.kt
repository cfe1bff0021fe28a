/*
 * Fetches search parameters for a vertical and applies them to the listing view model, with mode 0
 * running the initializer first.
 */
package app.savedsearch4

import vertical.Vertical

class SearchParamsCoroutine(
    private val repository: ListingViewModel,
    private val params: Vertical,
    private val mode: Int
) {
    suspend operator fun invoke() {
        when (mode) {
            0 -> {
                repository.initializer.initialize()
                // On failure, mode 0 applies no vertical at all, while the other mode keeps the
                // vertical with empty values.
                repository.searchParametersCall.execute(params).fold(
                    onSuccess = { repository.applySearchParameters(params, it.values) },
                    onFailure = { repository.applySearchParameters(null, emptyMap()) }
                )
            }
            else -> {
                repository.searchParametersCall.execute(params).fold(
                    onSuccess = { repository.applySearchParameters(params, it.values) },
                    onFailure = { repository.applySearchParameters(params, emptyMap()) }
                )
            }
        }
    }
}
