/*
 * Classifies category ids by fixed thousand-wide ranges, inclusive at both ends.
 */
package com.oblera.scm.evrezo.utils

object RangeUtil {

    @JvmStatic
    fun isCar(id: Int) = id in 2000..2999
    @JvmStatic
    fun isJob(id: Int) = id in 6000..6999
    @JvmStatic
    fun isRealEstate(id: Int) = id in 1000..1999
}
