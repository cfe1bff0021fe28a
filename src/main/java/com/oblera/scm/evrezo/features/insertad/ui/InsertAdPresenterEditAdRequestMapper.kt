/*
 * Pairs the edit state fixed at construction with each incoming account-parameter state and emits
 * the pair as a one-item Single, so a flatMap chain carries both values on.
 */
package com.oblera.scm.evrezo.features.insertad.ui

import com.oblera.scm.evrezo.features.account.agent.ModifyAccountParametersState
import com.oblera.scm.evrezo.features.insertad.data.EditAdStateLegacy
import com.oblera.scm.evrezo.features.insertad.data.SuccessfulEditAdStateLegacy
import io.reactivex.Single
import io.reactivex.functions.Function
import kotlin.Pair

class InsertAdPresenterEditAdRequestMapper(
    private val editAdState: EditAdStateLegacy
) : Function<ModifyAccountParametersState, Single<Pair<SuccessfulEditAdStateLegacy, ModifyAccountParametersState>>> {
    // Only created for a successful edit state, so the pair is typed accordingly.
    @Suppress("UNCHECKED_CAST")
    override fun apply(paramState: ModifyAccountParametersState): Single<Pair<SuccessfulEditAdStateLegacy, ModifyAccountParametersState>> {
        // Because of type erasure, this cast checks nothing at runtime. A mismatched first element
        // would fail only where a consumer reads it as SuccessfulEditAdStateLegacy.
        return Single.just(Pair(editAdState, paramState) as Pair<SuccessfulEditAdStateLegacy, ModifyAccountParametersState>)
    }
}
