/*
 * Bus message carrying the SearchParametersContainer that an ad count refers to.
 */
package com.oblera.scm.evrezo.backend.bus.messages;

import com.oblera.scm.evrezo.backend.container.SearchParametersContainer;

/**
 * Event Class
 */
public class RemoteAdsCounterMessage {


    private SearchParametersContainer searchParametersContainer;


    /**
     * Leaves the container null, so getSearchParametersContainer returns null.
     */
    public RemoteAdsCounterMessage() {

    }

    public RemoteAdsCounterMessage(SearchParametersContainer searchParametersContainer) {
        this.searchParametersContainer = searchParametersContainer;
    }

    public SearchParametersContainer getSearchParametersContainer() {
        return searchParametersContainer;
    }
}
