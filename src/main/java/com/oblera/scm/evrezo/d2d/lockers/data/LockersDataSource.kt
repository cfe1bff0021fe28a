/*
 * Thin pass-through to ApiUnique exposing the FoxPost and GLS locker endpoints as Single Retrofit
 * responses; it does no mapping, so status and body checks happen in LockersAgent.
 */
package com.oblera.scm.evrezo.d2d.lockers.data

import retrofit2.Response

import com.oblera.scm.evrezo.d2d.lockers.data.models.Locker
import com.oblera.scm.evrezo.api.ApiUnique

import io.reactivex.Single

class LockersDataSource(
    private val apiUnique: ApiUnique
) {
    fun getFoxPostLockers(): Single<Response<List<Locker>>> {
        return apiUnique.getFoxPostLockers()
    }

    fun getGlsPackagePoints(): Single<Response<List<Locker>>> {
        return apiUnique.getGlsPackagePoints()
    }
}
