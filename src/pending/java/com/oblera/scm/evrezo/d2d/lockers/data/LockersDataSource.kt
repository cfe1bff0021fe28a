package com.oblera.scm.evrezo.d2d.lockers.data

import http.HttpResponse

import com.oblera.scm.evrezo.d2d.lockers.data.models.Locker
import com.oblera.scm.evrezo.network.api.ApiUnique

import reactive.Observable

/**
 * Thin pass-through to ApiUnique; status checks and empty-list handling happen in LockersAgent.
 */
class LockersDataSource(
    private val apiUnique: ApiUnique
) {
    fun getFoxPostLockers(): Observable<HttpResponse<List<Locker>>> {
        return apiUnique.getFoxPostLockers()
    }

    fun getGlsPackagePoints(): Observable<HttpResponse<List<Locker>>> {
        return apiUnique.getGlsPackagePoints()
    }
}
