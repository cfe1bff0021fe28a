/*
 * Event that carries a VolleyError, fixed at construction, with no getter.
 */
package com.oblera.scm.evrezo.backend.bus.messages;

import com.android.volley.VolleyError;

public class AdListNetworkErrorMessage {

    private VolleyError volleyError;

    public AdListNetworkErrorMessage(VolleyError volleyError) {
        this.volleyError = volleyError;
    }

}
