/*
 * Fluent builder that collects the fields of an EventMessage. Each setter stores one value and
 * returns this, so calls chain in any order and a repeated call overwrites the earlier value.
 * build() passes every field, with nulls for unset ones, straight to the EventMessage constructor.
 * The builder keeps its state after build(), so calling it again yields another message sharing
 * the same references.
 */
package com.oblera.scm.evrezo.backend.bus.messages;

import android.content.Context;
import com.oblera.scm.evrezo.tracking.tealium.TealiumHelper;
import com.oblera.scm.evrezo.backend.container.InsertAdParametersContainer;
import com.oblera.scm.evrezo.backend.container.SearchParametersContainer;
import com.oblera.scm.evrezo.base.model.AccountModel;
import com.oblera.scm.evrezo.model.submodels.Ad;
import com.oblera.scm.evrezo.tracking.EventType;

import java.util.HashMap;
import java.util.List;

/**
 * Builder for {@link EventMessage}
 */
public class EventBuilder {

    private EventType eventType;
    private SearchParametersContainer searchParametersContainer;
    private List<Ad> listItems;
    private Ad ad;
    private InsertAdParametersContainer insertAdParametersContainer;
    private AccountModel account;
    private String level2Site;
    private String screenId;
    private String adId;

    /**
     * Stored and passed on by reference, so later changes to this map show up in messages already
     * built.
     */
    private HashMap<String, Object> otherParams;

    /**
     * Instantiates a new Event builder.
     */
    public EventBuilder() {
    }

    public EventBuilder eventType(EventType eventType) {
        this.eventType = eventType;
        return this;
    }

    public EventBuilder searchParametersContainer(SearchParametersContainer searchParametersContainer) {
        this.searchParametersContainer = searchParametersContainer;
        return this;
    }

    public EventBuilder listItems(List<Ad> listItems) {
        this.listItems = listItems;
        return this;
    }

    public EventBuilder ad(Ad ad) {
        this.ad = ad;
        return this;
    }

    public EventBuilder level2Site(String level2Site) {
        this.level2Site = level2Site;
        return this;
    }

    /** The level-2 site id of a tag (TealiumHelper's table, "-1" without a context), as the trackers read it. */
    public EventBuilder level2Site(Context context, String level2Key) {
        // Delegates to the String overload, so this and a direct level2Site(String) call overwrite
        // each other.
        return level2Site(String.valueOf(TealiumHelper.level2SiteFromLevel2Key(context, level2Key)));
    }

    public EventBuilder insertAdParametersContainer(InsertAdParametersContainer insertAdParametersContainer) {
        this.insertAdParametersContainer = insertAdParametersContainer;
        return this;
    }

    public EventBuilder account(AccountModel account) {
        this.account = account;
        return this;
    }

    public EventBuilder otherParams(HashMap<String, Object> otherParams) {
        this.otherParams = otherParams;
        return this;
    }

    /**
     * The method name differs from the field it sets: this value becomes EventMessage.getScreenId.
     */
    public EventBuilder pulseScreenId(String screenId) {
        this.screenId = screenId;
        return this;
    }

    public EventBuilder adId(String adId) {
        this.adId = adId;
        return this;
    }

    /**
     * The argument order must match EventMessage's constructor: ad comes before
     * insertAdParametersContainer, and listItems comes last. Swapping level2Site, screenId or adId
     * would still compile, because all three are Strings.
     */
    public EventMessage build() {
        return new EventMessage(eventType, searchParametersContainer, ad, insertAdParametersContainer, account, level2Site, otherParams, screenId, adId, listItems);
    }


}
