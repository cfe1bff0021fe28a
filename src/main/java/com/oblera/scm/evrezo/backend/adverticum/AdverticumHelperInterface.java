/*
 * Callback pair: one method receives an AdverticumResponse, the other the Throwable of a failed
 * call.
 */
package com.oblera.scm.evrezo.backend.adverticum;

import hu.evrezo.components.adverticum.data.AdverticumResponse;

public interface AdverticumHelperInterface {
    void validResponse(AdverticumResponse adverticumResponse);

    void responseError(Throwable throwable);
}
