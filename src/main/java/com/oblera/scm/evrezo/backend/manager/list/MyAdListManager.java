/*
 * Loads the signed-in user's own ads from the account ads endpoint as one unpaged list for the
 * remote list handling inherited from AbstractRemoteListManager. requestNextPage sends the request
 * tagged with this class's simple name, which is the same tag cancelRequest uses to cancel it. The
 * parsed response comes back through extractItems. extractItems also keeps the latest ad list in a
 * field, so containsId can check membership later without another request.
 */
package com.oblera.scm.evrezo.backend.manager.list;

import com.android.volley.VolleyError;
import com.oblera.scm.evrezo.backend.manager.UserAccountManager;
import com.oblera.scm.evrezo.config.ApiEndpoint;
import com.oblera.scm.evrezo.model.MyAdsResponseModel;
import com.oblera.scm.evrezo.model.interfaces.ListGroup;
import com.oblera.scm.evrezo.model.internal.NextPageModel;
import com.oblera.scm.evrezo.model.submodels.Ad;
import com.oblera.scm.evrezo.network.RequestParameter;
import com.oblera.scm.evrezo.network.TrafficManager;
import com.oblera.scm.evrezo.network.listener.OnNetworkResponseListenerImpl;
import com.oblera.scm.evrezo.network.request.APIRequest;

import java.util.Arrays;
import java.util.List;

public class MyAdListManager extends AbstractRemoteListManager<Ad, MyAdsResponseModel> {

    private static final ApiEndpoint ENDPOINT = ApiEndpoint.ACCOUNT_MYADS;

    private UserAccountManager mUserAccountManager;

    /**
     * Holds the ads of the last non-null response model. It is null until such a model arrives and
     * is left unchanged when a null model is passed.
     */
    private List<Ad> mAds;

    public List<Ad> getmAds() {
        return mAds;
    }

    public MyAdListManager(TrafficManager trafficManager, UserAccountManager userAccountManager) {
        super(trafficManager);
        mUserAccountManager = userAccountManager;

    }

    @Override
    protected void cancelRequest(TrafficManager trafficManager) {
        trafficManager.cancelRequest(ENDPOINT, MyAdListManager.class.getSimpleName());
    }

    @Override
    protected void requestNextPage(TrafficManager trafficManager, NextPageModel nextPageParameter, OnNetworkResponseListenerImpl<MyAdsResponseModel> networkResponseListener) {
        // When nobody is signed in, no request is sent and the listener gets an error at once, so
        // the caller is still answered through the same listener.
        if (mUserAccountManager.isSignedIn()) {
            APIRequest<MyAdsResponseModel> apiRequest = new APIRequest.Builder()
                    .requestId(MyAdListManager.class.getSimpleName())
                    .endpoint(ENDPOINT)
                    .parameter("account_token", Arrays.asList(mUserAccountManager.getToken()), RequestParameter.Type.QUERY)
                    .cancelSameRequests(false)
                    .listener(networkResponseListener)
                    .build();

            trafficManager.doRequest(apiRequest);
        } else {
            networkResponseListener.onErrorResponse(new VolleyError("User not logged id"));
        }
    }

    @Override
    protected List<Ad> extractItems(MyAdsResponseModel model) {
        List<Ad> ads = null;

        // A null model leaves the cached ads untouched and yields null.
        if (model != null) {
            mAds = model.getAds();
            ads = mAds;
        }

        return ads;
    }

    @Override
    protected NextPageModel extractNextPage(MyAdsResponseModel model) {
        // Returns null because no paging information is read from this response.
        return null;
    }

    @Override
    public List<? extends ListGroup> getListGroups() {
        return null;
    }


    /**
     * Compares ids by their string form, so a Long of 42 matches an ad whose list id prints as
     * "42" whatever numeric type getListId returns. Returns false for a null id or before any ads
     * have been cached.
     */
    public boolean containsId(Long listId) {
        if(listId != null && getmAds() != null) {
            for (Ad ad : getmAds()) {
                if(ad.getListId().toString().equals(listId.toString())) {
                    return true;
                }
            }
        }
        return false;
    }
}
