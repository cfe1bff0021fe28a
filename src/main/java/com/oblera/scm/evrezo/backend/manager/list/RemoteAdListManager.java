/*
 * Loads paged ad search results from the remote list API, driven by a SearchParametersContainer
 * read from ObjectCacheUtil when the manager is built. The base class calls requestNextPage, which
 * may first make an ad-server call for a sponsored slot and then always reaches fetchNextPage for
 * the HTTP request. Each response goes through extractItems, which updates counters, posts bus
 * messages and builds the items, and through extractNextPage, which decides whether another page
 * exists. The ad response waits in a field until the next filterResponse, and the shouldSendXiti
 * flag set when clearing decides which messages each later response posts.
 */
package com.oblera.scm.evrezo.backend.manager.list;

import android.content.Context;
import android.content.Intent;

import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.MainApplication;
import com.oblera.scm.evrezo.api.ApiTemplate;
import com.oblera.scm.evrezo.api.apiv3.data.B2bAgent;
import com.oblera.scm.evrezo.api.apiv3.di.DaggerB2bComponent;
import com.oblera.scm.evrezo.backend.adverticum.AdverticumHelperInterface;
import com.oblera.scm.evrezo.backend.bus.messages.OkConnectionMessage;
import com.oblera.scm.evrezo.backend.bus.messages.RemoteAdsCounterMessage;
import com.oblera.scm.evrezo.backend.bus.messages.RemoteAdsResponseMessage;
import com.oblera.scm.evrezo.backend.container.SearchParametersContainer;
import com.oblera.scm.evrezo.config.ConfigValues;
import com.oblera.scm.evrezo.features.database.data.CategoriesAgent;
import com.oblera.scm.evrezo.features.database.data.RegionsAgent;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbZipCodeNode;
import com.oblera.scm.evrezo.model.DeepLinkQueryParametersModel;
import com.oblera.scm.evrezo.model.ListResponseModel;
import com.oblera.scm.evrezo.model.interfaces.ListGroup;
import com.oblera.scm.evrezo.model.internal.NextPageModel;
import com.oblera.scm.evrezo.model.internal.ParameterValue;
import com.oblera.scm.evrezo.model.submodels.Ad;
import com.oblera.scm.evrezo.model.submodels.AdSearchInfo;
import com.oblera.scm.evrezo.network.listener.OnNetworkResponseListenerImpl;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;
import com.oblera.scm.evrezo.utils.GeneralAdverticumManager;
import com.oblera.scm.evrezo.utils.ObjectCacheUtil;
import com.oblera.scm.evrezo.utils.ScreenSizeUtil;

import hu.evrezo.components.adverticum.data.AdverticumResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class RemoteAdListManager extends AbstractRemoteListManager<Ad, ListResponseModel> {
    /**
     * Shared search state: request parameters, counters, search UUID and origin fields all live
     * here, and most public methods edit it in place.
     */
    private SearchParametersContainer mSearchParameters;
    /**
     * Kept across responses so that pages without a pivot can advance the page number of the last
     * pivot-based model.
     */
    private NextPageModel mNextPage;
    private int mPageSize;
    private Context context;
    private GeneralAdverticumManager adverticumManager;
    /**
     * Set by the ad-server callback and consumed by filterResponse, which inserts it into at most
     * one page and then nulls it.
     */
    private AdverticumResponse adverticumResponseModel;
    /**
     * Stays as set by clearWithXiti until the next call, so every page of a search follows the
     * same branch in extractItems and requestNextPage.
     */
    private boolean shouldSendXiti = true;
    /**
     * Until setAdlistReady(true) is called, requestNextPage skips the ad-server call and fetches
     * the list directly.
     */
    private boolean isAdlistReady = false;

    @Inject B2bAgent b2bAgent;
    @Inject ApiTemplate apiTemplate;
    @Inject RegionsAgent regionsAgent;
    @Inject CategoriesAgent categoriesAgent;
    @Inject BrazeManager brazeManager;
    @Inject ConfigValues configValues;

    public RemoteAdListManager(Context context) {
        // Default page size of 20 ads per request; extractNextPage also compares against this size
        // to detect the last page.
        this(context, 20);
    }

    public RemoteAdListManager(Context context, int pageSize) {
        this.context = context;
        mSearchParameters = ObjectCacheUtil.get().read();
        mPageSize = pageSize;
        setState(1);
        // Runs before injection because it needs only the context; the injected agents are
        // unusable until the Dagger inject call below returns.
        initializeAdverticumManager();

        // The application context must be a MainApplication, or this cast throws a
        // ClassCastException.
        DaggerB2bComponent.builder()
                .applicationComponent(((MainApplication) context.getApplicationContext()).getApplicationComponent())
                .build().inject(this);
    }

    @Override
    protected void requestNextPage(final NextPageModel nextPageParameter,
                                   final OnNetworkResponseListenerImpl<ListResponseModel> networkResponseListener) {
        // With no search parameters the request is dropped and the listener is never called, so
        // the base class gets no response for this page.
        if (mSearchParameters == null) {
            Timber.tag("RemoteAdListManager").e("The search parameters are not set");
            return;
        }

        initializeAdverticumManager();
        // Any failed precondition clears a stale ad response, so filterResponse cannot insert an
        // ad slot left over from an earlier page.
        if (context == null || ScreenSizeUtil.getInstance() == null || !isAdlistReady || !shouldSendXiti) {
            adverticumResponseModel = null;
            fetchNextPage(nextPageParameter, networkResponseListener);
        } else {
            // Stays 0 when the category, its id or its leaf value is missing. Example: a leaf-3
            // category with id 120 and parent id 40 yields 40; any other leaf with id 120 yields
            // 120.
            int listId = 0;
            if (mSearchParameters.getCategory() != null
                    && mSearchParameters.getCategory().getId() != null
                    && mSearchParameters.getCategory().getLeaf() != null) {
                if (mSearchParameters.getCategory().getLeaf() == 3
                        && mSearchParameters.getCategory().getParent() != null
                        && mSearchParameters.getCategory().getParent().getId() != null) {
                    listId = mSearchParameters.getCategory().getParent().getId();
                } else {
                    listId = mSearchParameters.getCategory().getId();
                }
            }
            // The "gsid" parameter's value id is looked up as a zip code node; the zip code goes
            // into the custom ad target and stays null if either lookup finds nothing.
            ParameterValue parameterValue = mSearchParameters.getParameter("gsid");

            String zipcode = null;
            if (parameterValue != null) {
                DbZipCodeNode zipCodeNode = regionsAgent.getZipCodeByGsId(parameterValue.getParameterValueNode().getValueId());
                if (zipCodeNode != null) {
                    zipcode = zipCodeNode.getZipcode();
                }
            }

            Integer adverticumListCategoryId = categoriesAgent.getAdverticumTargetCategoryId(listId);

            // Success and error both go on to fetch the list page, so an ad-server failure only
            // means the page has no ad slot.
            adverticumManager.sendAdverticumCall("li", adverticumListCategoryId, 0, adverticumManager.generateCustomTargetFromParameters(mSearchParameters, zipcode), new AdverticumHelperInterface() {
                @Override
                public void validResponse(AdverticumResponse response) {
                    adverticumResponseModel = response;
                    fetchNextPage(nextPageParameter, networkResponseListener);
                }

                @Override
                public void responseError(Throwable error) {
                    adverticumResponseModel = null;
                    fetchNextPage(nextPageParameter, networkResponseListener);
                }
            });
        }
    }

    private void initializeAdverticumManager() {
        // Creates the manager at most once, and only when a context exists.
        if (context != null && adverticumManager == null) {
            adverticumManager = new GeneralAdverticumManager(context);
        }
    }

    private void fetchNextPage(NextPageModel nextPageParameter,
                               final OnNetworkResponseListenerImpl<ListResponseModel> networkResponseListener) {
        Map<String, Object> urlParams = new HashMap<>();
        // A non-null model means a follow-up page: "o" carries the page number and "p" a
        // one-element list holding the pivot pair as "first,second", for example "a,b".
        if (nextPageParameter != null) {
            String pivot = String.format("%s,%s", nextPageParameter.getPivot().first, nextPageParameter.getPivot().second);
            urlParams.put("o", String.valueOf(nextPageParameter.getNextPage()));
            urlParams.put("p", Arrays.asList(pivot));
        } else {
            // A null model marks a new search, so counters and the listing offset restart and a
            // fresh search UUID is issued before the first page.
            mSearchParameters.getCounters().resetTotalLoadedAndListingOffset();
            mSearchParameters.renewSearchUuid();

            if (mSearchParameters.hasParameter("account_list_id")) {
                mSearchParameters.setOriginChannel("afsu");
            }
        }

        // Added after "o" and "p", so a search parameter with the same key replaces them; "lim" is
        // written last and always holds the page size.
        urlParams.putAll(getSearchParameters().getParameterMap());
        urlParams.put("lim", String.valueOf(mPageSize));

        apiTemplate.getList(urlParams).enqueue(new Callback<ListResponseModel>() {
            @Override
            public void onResponse(Call<ListResponseModel> call, Response<ListResponseModel> response) {
                // For a response without a body, body() is null and the listener gets null;
                // extractItems and extractNextPage both accept a null model.
                networkResponseListener.onResponse(response.body());
            }

            @Override
            public void onFailure(Call<ListResponseModel> call, Throwable t) {
                networkResponseListener.onErrorResponse();
            }
        });
    }

    @Override
    protected List<Ad> extractItems(ListResponseModel responseModel) {
        // A missing model or missing total is stored as -1 rather than 0.
        int total = responseModel != null ? (responseModel.getTotal() != null ? responseModel.getTotal() : -1) : -1;
        int searchTotal = responseModel != null ? (responseModel.getSearchTotal() != null ? responseModel.getSearchTotal() : -1) : -1;
        mSearchParameters.getCounters().setValues(total, searchTotal);

        // When the flag is on, the B2B statistics and the full response message are sent, and the
        // origin campaign and URL are cleared so that one deep link is reported for one response
        // only.
        if (shouldSendXiti) {
            List<String> b2bAds = filterB2bAds(responseModel);
            if (!b2bAds.isEmpty()) {
                b2bAgent.sendListStat(b2bAds);
            }
            RemoteAdsResponseMessage remoteAdsAndXitiResponseMessage = new RemoteAdsResponseMessage(getSearchParameters());
            if (responseModel != null) {
                remoteAdsAndXitiResponseMessage.setPulseItemsList(responseModel.getAds());
            }
            M.getMessageBus().post(remoteAdsAndXitiResponseMessage);
            resetOriginCampaignAndUrl();
        } else {
            // When the flag is off, only the counter message is posted.
            M.getMessageBus().post(new RemoteAdsCounterMessage(getSearchParameters()));
        }
        // Posted for every response handled here, whichever branch ran.
        M.getMessageBus().post(new OkConnectionMessage());

        return filterResponse(responseModel);
    }

    /**
     * Collects list ids of ads with a non-null, non-zero business id from both the regular and the
     * gallery lists; an ad present in both lists is added twice.
     */
    private List<String> filterB2bAds(ListResponseModel responseModel) {
        List<String> b2bAds = new ArrayList<>();
        if (responseModel != null) {
            if (responseModel.getAds() != null) {
                for (Ad ad : responseModel.getAds()) {
                    if (ad.getBusinessId() != null && ad.getBusinessId() != 0) {
                        b2bAds.add(String.valueOf(ad.getListId()));
                    }
                }
            }
            if (responseModel.getAdsGallery() != null) {
                for (Ad ad : responseModel.getAdsGallery()) {
                    if (ad.getBusinessId() != null && ad.getBusinessId() != 0) {
                        b2bAds.add(String.valueOf(ad.getListId()));
                    }
                }
            }
        }
        return b2bAds;
    }

    private List<Ad> filterResponse(ListResponseModel responseModel) {
        if (responseModel != null && responseModel.getAds() != null) {

            List<Ad> ads = new ArrayList<>();

            //insert gallery ads
            if (getList() != null && getList().size() == 0 && responseModel.getAdsGallery() != null) {
                for (Ad ad : responseModel.getAdsGallery()) {
                    ad.setIsGalleryAd(true);
                    ads.add(ad);
                }
            }

            // Positions continue from the listing offset. Example: with an offset of 20 the first
            // ad of this page gets position 21, the next 22.
            int position = mSearchParameters.getCounters().getListingOffset() + 1;
            for (Ad ad : responseModel.getAds()) {
                // When getList() returns null, no regular ads are added and the page contains only
                // gallery ads, if any.
                if (getList() != null) {
                    ad.setAdSearchInfo(new AdSearchInfo(mSearchParameters.getSearchUuid(), mSearchParameters.getOriginChannel(), position));
                    ads.add(ad);
                    position++;
                }
            }

            setRegionCitiesForAds(ads);

            //add ad at given position, if not null
            if (ads.size() > 7 && adverticumResponseModel != null) {
                Ad adPosition = new Ad();
                adPosition.setAdverticumResponseModel(adverticumResponseModel);
                adverticumResponseModel = null;
                ads.add(6, adPosition);
            }
            return ads;
        } else {
            // A null model or null ad list returns the list already loaded.
            return getList();
        }
    }

    private void setRegionCitiesForAds(List<Ad> ads) {
        // Fills the city only for ads with a zip code and no city, taking the region name of the
        // first matching zip code node.
        for (Ad ad : ads) {
            if (ad.getZipCode() != null && ad.getCity() == null) {
                List<DbZipCodeNode> dbZipCodeNodes = regionsAgent.getRegionNameByZipCode(ad.getZipCode());
                if (dbZipCodeNodes != null && dbZipCodeNodes.size() > 0) {
                    ad.setCity(dbZipCodeNodes.get(0).getRegionName());
                }
            }
        }
    }

    @Override
    protected NextPageModel extractNextPage(ListResponseModel responseModel) {
        // A page shorter than the page size, or no page at all, ends pagination. Example: with
        // size 20, a response of 19 ads returns null.
        if (responseModel == null || responseModel.getAds() == null || responseModel.getAds().size() < mPageSize) {
            return null;
        }
        // A pivot starts a new model at page 2. A later full page without a pivot increments the
        // stored model: 2, then 3, and so on.
        if (responseModel.getPivot() != null) {
            mNextPage = new NextPageModel();
            mNextPage.setPivot(responseModel.getPivot());
            mNextPage.setNextPage(2);

        } else if (responseModel.getAds() != null && responseModel.getAds().size() > 0) {
            if (mNextPage != null) {
                mNextPage.setNextPage(mNextPage.getNextPage() + 1);
            }
        }

        // Returns null when no pivot has been seen since the manager was created and the model is
        // still unset.
        return mNextPage;
    }

    @Override
    public List<? extends ListGroup> getListGroups() {
        // This manager has no groups, so callers always get a new empty list.
        return new ArrayList<>();
    }

    public SearchParametersContainer getSearchParameters() {
        return mSearchParameters;
    }

    /**
     * Replacing the parameters also clears the list, so the next request starts a new search with
     * a null next-page model.
     */
    public void setSearchParameters(SearchParametersContainer mSearchParameters) {
        this.mSearchParameters = mSearchParameters;
        clear();
    }

    public void clearWithXiti(boolean shouldSendXiti) {
        // Saved before clear() so that the pages requested after the reset use the new value.
        this.shouldSendXiti = shouldSendXiti;
        this.clear();
    }

    public void deleteCity() {
        // Runs only when a geo id is present: it drops "distance" first, then every "gsid" value.
        if (getSearchParameters().hasGeoId()) {
            deleteParam("distance");
            Iterator<ParameterValue> it = getSearchParameters().getParameterValues().iterator();
            while (it.hasNext()) {
                if (it.next().getAdParameterNode().getName().equals("gsid")) {
                    it.remove();
                }
            }
        }
    }

    public void deleteParam(String paramName) {
        // Removes through the iterator so that the list can be changed during the loop; every
        // value with a matching name is removed, not only the first.
        Iterator<ParameterValue> it = getSearchParameters().getParameterValues().iterator();
        while (it.hasNext()) {
            if (it.next().getAdParameterNode().getName().equals(paramName)) {
                it.remove();
            }
        }
    }

    /**
     * Delete all parameters from the SearchParameterContainer in SearchParameters,
     * except zip code and radius
     */
    public void deleteParamsLeaveZip() {
        List<ParameterValue> listLeaveZip = new ArrayList<>();
        for (ParameterValue value : getSearchParameters().getParameterValues()) {
            if (value.getAdParameterNode().getName().equals("gsid")
                    || value.getAdParameterNode().getName().equals("distance")) {
                listLeaveZip.add(value);
            }
        }
        // The container's list is replaced with a new list, not filtered in place.
        getSearchParameters().setParameterValues(listLeaveZip);
    }

    public void setAdlistReady(boolean isAdlistReady) {
        this.isAdlistReady = isAdlistReady;
    }

    public Integer getCategoryId() {
        // Returns null when the parameters, the category or its id is missing.
        if (mSearchParameters != null && mSearchParameters.getCategory() != null &&
                mSearchParameters.getCategory().getId() != null) {
            return mSearchParameters.getCategory().getId();
        }

        return null;
    }

    public void setDefaultSearchParameters() {
        getSearchParameters().loadDefaultValues();
    }

    public void searchAndShowAdList(DbCategoryNode category, String searchText,
                                    String originChannel) {
        // A null category or origin channel keeps the current value, but the search text is always
        // overwritten, null included.
        if (category != null) {
            getSearchParameters().setCategory(category);
        }
        getSearchParameters().setTextSearch(searchText);

        if (originChannel != null) {
            getSearchParameters().setOriginChannel(originChannel);
        }

        // Always resets the list with sending turned on, so the new search posts the full response
        // messages.
        clearWithXiti(true);
    }

    public void setOriginCampaignAndUrl(DeepLinkQueryParametersModel deepLinkQueryParametersModel) {
        // Nothing is stored unless push-notification tracking is enabled in config; each field is
        // set only when present in the deep link.
        if (configValues.isPushNotificationTrackingEnabled()
                && deepLinkQueryParametersModel != null) {
            if (deepLinkQueryParametersModel.getPlsCampaign() != null) {
                getSearchParameters().setOriginCampaign(deepLinkQueryParametersModel.getPlsCampaign());
            }
            if (deepLinkQueryParametersModel.getUtmTags() != null) {
                getSearchParameters().setOriginUrl(deepLinkQueryParametersModel.getUtmTags());
            }
        }
    }

    public void resetOriginCampaignAndUrl() {
        // Gated by the same config flag as setOriginCampaignAndUrl, so with tracking off the
        // fields are left as they are.
        if (configValues.isPushNotificationTrackingEnabled()) {
            getSearchParameters().setOriginCampaign(null);
            getSearchParameters().setOriginUrl(null);
        }
    }

    public void setSearchParametersFromIntent(Intent data) {
        // Only true flags are applied; a missing or false extra does not clear a company-only or
        // personal-only filter set earlier.
        if (data.getBooleanExtra("filter_company_only", false))
            getSearchParameters().setShowOnlyCompanyAds(true);
        if (data.getBooleanExtra("filter_personal_only", false))
            getSearchParameters().setShowOnlyPersonalAds(true);

        // A missing extra defaults to -1, and only positive prices are applied, so 0 leaves the
        // current bound.
        int minPrice = data.getIntExtra("filter_min_price", -1);
        if (minPrice > 0) getSearchParameters().setPriceStartId(minPrice);

        int maxPrice = data.getIntExtra("filter_max_price", -1);
        if (maxPrice > 0) getSearchParameters().setPriceEndId(maxPrice);

        // Called even when neither price extra was applied.
        getSearchParameters().changePrice();

        if (data.getBooleanExtra("filter_search_in_body", false))
            getSearchParameters().setSearchInBody(true);

        int sortingType = data.getIntExtra("filter_sorting_type", -1);
        // Only sorting types 0, 1 and 2 are accepted; a missing extra (-1) or any other value
        // keeps the current sorting.
        if (sortingType == 1 || sortingType == 2 || sortingType == 0) {
            getSearchParameters().setSortingType(sortingType);
        }
    }

    @Override
    public void clear() {
        // The base class list is cleared first, then the B2B agent's state is cleared.
        super.clear();
        b2bAgent.clear();
    }
}
