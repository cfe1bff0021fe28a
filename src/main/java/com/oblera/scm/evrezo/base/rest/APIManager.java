/*
 * Holds the REST services, network helper and client id handed in once at construction and returns
 * them unchanged through the interface getters; RestModule.provideAPIManager builds the one
 * instance the component shares.
 */
package com.oblera.scm.evrezo.base.rest;

import com.oblera.scm.evrezo.base.rest.network.NetworkUtil;
import com.oblera.scm.evrezo.base.rest.service.EvrezoAPIService;
import com.oblera.scm.evrezo.base.rest.service.PredefinedMessagesService;

import javax.inject.Inject;

public class APIManager implements APIManagerInterface {

    private EvrezoAPIService evrezoAPIService;

    private PredefinedMessagesService predefinedMessagesService;

    private NetworkUtil networkUtil;

    /**
     * The same value that RestModule sends as the api_key header on requests made through the
     * header-interceptor client.
     */
    private String clientId;

    @Inject
    public APIManager(EvrezoAPIService evrezoAPIService, PredefinedMessagesService predefinedMessagesService, NetworkUtil networkUtil, String clientId) {
        this.evrezoAPIService = evrezoAPIService;
        this.predefinedMessagesService = predefinedMessagesService;
        this.networkUtil = networkUtil;
        this.clientId = clientId;
    }

    @Override
    public EvrezoAPIService evrezoAPIService() {
        return evrezoAPIService;
    }

    @Override
    public NetworkUtil networkUtil() {
        return networkUtil;
    }

    @Override
    public String getClientId() {
        return clientId;
    }
}
