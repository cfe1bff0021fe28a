/*
 * Declares two parameterless calls to fixed JSON paths under /api, sharing one k_2 header value,
 * each returning a Locker list inside i_2 and P_2.
 */
package com.oblera.scm.evrezo.network.api

import Go.P_2
import Ko.f_2
import Ko.k_2
import com.oblera.scm.evrezo.d2d.lockers.data.models.Locker
import wl.i_2

interface ApiUnique {

    @f_2("/api/foxpostcsomagpont.json")
    @k_2("AuthPlaceholder: to_be_replaced")
    fun getFoxPostLockers(): i_2<P_2<List<Locker>>>

    @f_2("/api/glscsomagpont.json")
    @k_2("AuthPlaceholder: to_be_replaced")
    fun getGlsPackagePoints(): i_2<P_2<List<Locker>>>
}
