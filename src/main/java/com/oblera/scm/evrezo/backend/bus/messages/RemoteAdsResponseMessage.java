/*
 * Bus message pairing a SearchParametersContainer with a list of Ad results. The container comes
 * from the constructor, and the list is attached later with setPulseItemsList, so
 * getPulseItemsList returns null until that call.
 */
package com.oblera.scm.evrezo.backend.bus.messages;

import com.oblera.scm.evrezo.backend.container.SearchParametersContainer;
import com.oblera.scm.evrezo.model.submodels.Ad;

import java.util.List;

/**
 * Event Class
 * */
public class RemoteAdsResponseMessage {



    private List<Ad> pulseItemsList;
    private SearchParametersContainer searchParametersContainer;


    /**
     * Leaves both the container and the list null.
     */
    public RemoteAdsResponseMessage() {

    }

    public RemoteAdsResponseMessage(SearchParametersContainer searchParametersContainer) {
       this.searchParametersContainer = searchParametersContainer;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setPulseItemsList(List<Ad> pulseItemsList) {
        this.pulseItemsList = pulseItemsList;
    }

    public List<Ad> getPulseItemsList() {
        return pulseItemsList;
    }

    public SearchParametersContainer getSearchParametersContainer() {
        return searchParametersContainer;
    }
}
