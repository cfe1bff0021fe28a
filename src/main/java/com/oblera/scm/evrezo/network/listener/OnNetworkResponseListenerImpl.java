package com.oblera.scm.evrezo.network.listener;

import com.oblera.scm.evrezo.model.DataModel;

/**
 * Both callbacks default to no-ops, so subclasses override only the outcome they care about.
 */
public abstract class OnNetworkResponseListenerImpl<T extends DataModel> {

    public OnNetworkResponseListenerImpl() {

    }

    public void onResponse(T result) {

    }

    public void onErrorResponse() {

    }

}
