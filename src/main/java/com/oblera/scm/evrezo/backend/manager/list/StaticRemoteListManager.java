/*
 * Loads the account's saved ads from the server as one unpaged list of Ad items, and is the base
 * class that SavedAdsManager extends. requestNextPage sends a single token-authenticated request
 * tagged with TAG, which is the same tag cancelRequest uses. cullModels turns the response into
 * Ads and gives each one a page URL built from its list id. getIdList derives the id strings from
 * whatever items are currently held.
 */
package com.oblera.scm.evrezo.backend.manager.list;

import android.util.Log;

import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.config.ApiEndpoint;
import com.oblera.scm.evrezo.model.GetSavedAdsResponseModel;
import com.oblera.scm.evrezo.model.interfaces.ListGroup;
import com.oblera.scm.evrezo.model.internal.NextPageModel;
import com.oblera.scm.evrezo.model.submodels.Ad;
import com.oblera.scm.evrezo.network.RequestParameter;
import com.oblera.scm.evrezo.network.TrafficManager;
import com.oblera.scm.evrezo.network.listener.OnNetworkResponseListenerImpl;
import com.oblera.scm.evrezo.network.request.APIRequest;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StaticRemoteListManager extends AbstractRemoteListManager<Ad, GetSavedAdsResponseModel> {

    private static final String TAG = StaticRemoteListManager.class.getSimpleName();

    private static final ApiEndpoint ENDPOINT = ApiEndpoint.ACCOUNT_GET_SAVED_ADS;

    private int mIndex;

    public StaticRemoteListManager(TrafficManager trafficManager) {
        super(trafficManager);
        this.mIndex = 0;
    }

    @Override
    protected void requestNextPage(TrafficManager trafficManager, NextPageModel nextPageParameter, OnNetworkResponseListenerImpl<GetSavedAdsResponseModel> networkResponseListener) {
        //If there's no token, then we have nothing to show
        if (M.getAccountManager().getToken() == null) {
            // Without a token, no request is made and the listener receives a null response.
            networkResponseListener.onResponse(null);
        } else {
            APIRequest<GetSavedAdsResponseModel> apiRequest = new APIRequest.Builder()
                    .requestId(TAG)
                    .endpoint(ENDPOINT)
                    .parameter("account_token", Arrays.asList(M.getAccountManager().getToken()), RequestParameter.Type.QUERY)
                    .cancelSameRequests(false)
                    .listener(networkResponseListener)
                    .build();
            trafficManager.doRequest(apiRequest);
        }
    }

    @Override
    protected List<Ad> extractItems(GetSavedAdsResponseModel model) {
        return cullModels(model);
    }

    @Override
    protected void cancelRequest(TrafficManager trafficManager) {
        trafficManager.cancelRequest(ENDPOINT, TAG);
    }

    @Override
    protected NextPageModel extractNextPage(GetSavedAdsResponseModel model) {
        return null;
    }

    @Override
    public List<ListGroup> getListGroups() {
        return null;
    }

    public List<String> getIdList() {
        // Builds a new list on every call from the ids of the current items, in the same order.
        List<String> idList = new ArrayList<String>();
        for (Ad ad : getList()) {
            idList.add(ad.getListId().toString());
        }
        return idList;
    }

    private List<Ad> cullModels(GetSavedAdsResponseModel response) {

        // Never returns null: a null response or a null ad list gives an empty list.
        List<Ad> models = new ArrayList<Ad>();

        if (response != null && response.getAds() != null) {

            //Process models
            for (Ad ad : response.getAds()) {

                // The Ad from the response is modified in place rather than copied.
                Ad survivor = ad;

                //Since we don't get a complete url from the response model we must reconstruct it
                try {
                    // The response lacks a full link, so one is built from a fixed site prefix
                    // followed by the list id and a .htm suffix. If the URL cannot be built, the
                    // error is logged and the ad is still added without the new URL.
                    survivor.setUrl(new URL("http://www.evrezo.hu/vi/" + survivor.getListId().toString() + ".htm"));
                } catch (MalformedURLException e) {
                    Log.e(TAG, "cullModels", e);
                }
                models.add(survivor);
            }
        }
        return models;
    }
}
