/*
 * Event carrying tracking data for one EventType, usually created by EventBuilder.build. All
 * fields are set once in the constructor, and only otherParams can be replaced later. Any field
 * may be null when the builder left it unset. The list, map and model objects are held by
 * reference, not copied.
 */
package com.oblera.scm.evrezo.backend.bus.messages;

import com.oblera.scm.evrezo.backend.container.InsertAdParametersContainer;
import com.oblera.scm.evrezo.backend.container.SearchParametersContainer;
import com.oblera.scm.evrezo.base.model.AccountModel;
import com.oblera.scm.evrezo.model.submodels.Ad;
import com.oblera.scm.evrezo.tracking.EventType;

import java.util.List;
import java.util.Map;

/**
 * Event Class
 */
public class EventMessage {
    private EventType eventType;
    private SearchParametersContainer searchParametersContainer;
    private List<Ad> listItems;
    private Ad ad;
    private String level2Site;
    /**
     * Named insertAdRequest here but filled from the builder's insertAdParametersContainer.
     */
    private InsertAdParametersContainer insertAdRequest;
    private AccountModel account;
    private String screenId;
    private String adId;
    /**
     * Typed as Map, so setOtherParams accepts any Map even though the builder supplies a HashMap.
     */
    private Map<String, Object> otherParams;

    /**
     * Instantiates a new Event message.
     *
     * @param eventType the event type
     */
    public EventMessage(EventType eventType, SearchParametersContainer searchParametersContainer,
                        Ad ad, InsertAdParametersContainer insertAdRequest,
                        AccountModel account, String level2Site, Map<String, Object> otherParams, String screenId, String adId, List<Ad> listItems) {

        this.eventType = eventType;
        this.searchParametersContainer = searchParametersContainer;
        this.ad = ad;
        this.insertAdRequest = insertAdRequest;
        this.account = account;
        // level2Site, screenId and adId are adjacent Strings bound by position, so a caller that
        // passes them out of order gets no compile error.
        this.level2Site = level2Site;
        this.otherParams = otherParams;
        this.screenId = screenId;
        this.adId = adId;
        this.listItems = listItems;
    }

    /**
     * Returns the event type.
     *
     * @return the event type
     */
    public EventType getEventType() {
        return this.eventType;
    }

    public SearchParametersContainer getSearchParametersContainer() {
        return this.searchParametersContainer;
    }


    public Ad getAd() {
        return ad;
    }

    public InsertAdParametersContainer getInsertAdRequest() {
        return this.insertAdRequest;
    }

    public AccountModel getAccount() {
        return this.account;
    }

    public String getLevel2Site() {
        return level2Site;
    }

    public Map<String, Object> getOtherParams() {
        return this.otherParams;
    }

    /**
     * The only mutator: it replaces the whole map rather than merging into it.
     */
    public void setOtherParams(Map<String, Object> otherParams) {
        this.otherParams = otherParams;
    }

    public String getScreenId() {
        return screenId;
    }

    public String getAdId() {
        return adId;
    }

    public List<Ad> getListItems() {
        return listItems;
    }
}
