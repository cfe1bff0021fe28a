/*
 * Contract for turning any throwable into a single ErrorEntity.
 */
package com.oblera.scm.evrezo.network.common.error

public interface ErrorHandler {
    public fun getError(throwable: Throwable): ErrorEntity
}
