package com.oblera.scm.evrezo.network.listener;

import com.android.volley.VolleyError;
import com.oblera.scm.evrezo.model.DataModel;

/**
 * Both callbacks default to no-ops, so subclasses override only the outcome they care about.
 */
public abstract class OnNetworkResponseListenerImpl<T extends DataModel> implements OnNetworkResponseListener<T> {

    public OnNetworkResponseListenerImpl() {

    }

    public void onResponse(T result) {

    }

    public void onErrorResponse() {

    }

    /** A Volley request's failure, which the screens override; by default the failure without its cause. */
    @Override
    public void onErrorResponse(VolleyError error) {
        onErrorResponse();
    }

}
