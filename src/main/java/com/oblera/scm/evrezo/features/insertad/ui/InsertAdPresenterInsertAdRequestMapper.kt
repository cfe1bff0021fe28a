/*
 * Pairs the insert state fixed at construction with each incoming account-parameter state and
 * emits the pair as a one-item Single, so a flatMap chain carries both values on.
 */
package com.oblera.scm.evrezo.features.insertad.ui

import com.oblera.scm.evrezo.features.account.agent.ModifyAccountParametersState
import com.oblera.scm.evrezo.features.insertad.data.InsertAdStateLegacy
import com.oblera.scm.evrezo.features.insertad.data.SuccessfulInsertAdStateLegacy
import io.reactivex.Single
import io.reactivex.functions.Function
import kotlin.Pair

class InsertAdPresenterInsertAdRequestMapper(
    private val insertAdState: InsertAdStateLegacy
) : Function<ModifyAccountParametersState, Single<Pair<SuccessfulInsertAdStateLegacy, ModifyAccountParametersState>>> {
    // Only created for a successful insert state, so the pair is typed accordingly.
    @Suppress("UNCHECKED_CAST")
    override fun apply(paramState: ModifyAccountParametersState): Single<Pair<SuccessfulInsertAdStateLegacy, ModifyAccountParametersState>> {
        // Because of type erasure, this cast checks nothing at runtime. A mismatched first element
        // would fail only where a consumer reads it as SuccessfulInsertAdStateLegacy.
        return Single.just(Pair(insertAdState, paramState) as Pair<SuccessfulInsertAdStateLegacy, ModifyAccountParametersState>)
    }
}
