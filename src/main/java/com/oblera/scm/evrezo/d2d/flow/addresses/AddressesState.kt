package com.oblera.scm.evrezo.d2d.flow.addresses

/**
 * A sealed set of outcomes, so a when over it needs no else branch.
 */
internal sealed class AddressesState {
    object BuyerEditFinished : AddressesState()

    object InsertEditFinished : AddressesState()

    /**
     * We have all the data that's required and moving to the summary screen is possible
     */
    object ToSummary : AddressesState()
}
