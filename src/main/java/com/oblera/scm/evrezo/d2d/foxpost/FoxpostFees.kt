/*
 * Value holder pairing toLockerFee and toLockerCodFee as Long amounts.
 */
package com.oblera.scm.evrezo.d2d.foxpost

data class FoxpostFees(
    val toLockerFee: Long,
    val toLockerCodFee: Long
)
