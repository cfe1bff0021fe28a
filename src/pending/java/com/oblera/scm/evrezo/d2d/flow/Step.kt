package com.oblera.scm.evrezo.d2d.flow

import io.reactivex.Observable as EventStream

interface Step<T> {

    /**
     * Events are nullable, so listeners must handle null values.
     */
    val events: EventStream<T?>

    /**
     * Lookups by id take the first step whose id matches.
     */
    val id: String

}
