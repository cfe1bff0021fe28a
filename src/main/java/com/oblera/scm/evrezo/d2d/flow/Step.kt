package com.oblera.scm.evrezo.d2d.flow

import io.reactivex.Observable as EventStream

interface Step<T> {

    /**
     * The step's states as its view emits them; D2DActivity subscribes to them.
     */
    val events: EventStream<T>

    /**
     * Lookups by id take the first step whose id matches.
     */
    val id: String

}
