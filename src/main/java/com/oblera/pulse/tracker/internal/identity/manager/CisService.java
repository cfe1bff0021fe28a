package com.oblera.pulse.tracker.internal.identity.manager;

import Go.d_2;

import Ko.a_2;
import Ko.k_2;
import Ko.o_2;

import com.oblera.pulse.tracker.internal.repository.Identity;

interface CisService {

    /**
     * The Identity argument and result pass through ConverterFactory, which handles only this
     * type.
     */
    @k_2("Origin: null")
    @o_2("api/v1/identify")
    d_2<Identity> identify(@a_2 Identity payload);

}
