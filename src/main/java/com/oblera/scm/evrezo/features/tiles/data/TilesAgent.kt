/*
 * Turns the raw tile response into a TilesState for callers of getTiles.
 */
package com.oblera.scm.evrezo.features.tiles.data

import io.reactivex.Single

import javax.inject.Inject

class TilesAgent @Inject constructor(private val dataSource: TilesDataSource) {
    fun getTiles(): Single<TilesState> {
        return dataSource.getTiles()
                .map {
                    // Only status 200 counts, so other 2xx codes such as 204 give
                    // FailedTilesState. A null body still yields a successful state with null
                    // items. Errors emitted by the Single pass through unmapped.
                    return@map if (it.isSuccessful && it.code() == 200) {
                        SuccessfulTilesState(it.body()?.screens)
                    } else {
                        FailedTilesState
                    }
                }
    }
}
