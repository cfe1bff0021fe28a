/*
 * Runs a no-argument action for the ad-editing fragment. Kind 0 submits the ad only if isSubmitted
 * was set by a deferred submit, and any other kind opens the seller-side info link.
 */
package ui.editad

import app.links.SellerSideInfoLink

class FormActionFunction(
    private val fragment: EditAdFragment,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                fragment.presenter.run {
                    if (fieldChangeObserver.isSubmitted) {
                        submitAd()
                    }
                }
            }
            else -> {
                fragment.viewModel.createLinkIntent(SellerSideInfoLink.sellerSideInfo)
                    ?.let { fragment.requireActivity().startActivity(it) }
            }
        }
    }
}
