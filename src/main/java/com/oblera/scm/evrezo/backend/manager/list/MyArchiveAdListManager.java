/*
 * Follows the same flow as MyAdListManager but against the deleted-ads endpoint. requestNextPage
 * sends one token-authenticated request under this class's simple name, and cancelRequest cancels
 * by that name. extractItems both returns and caches the ads of the response. Nothing here is
 * paged, and no list groups are offered.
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

/**
 * Same as MyAdListManager but with deleted ads
 */
public class MyArchiveAdListManager extends AbstractRemoteListManager<Ad, MyAdsResponseModel> {

    private static final ApiEndpoint ENDPOINT = ApiEndpoint.ACCOUNT_DELETED_ADS;

    private UserAccountManager mUserAccountManager;

    /**
     * Holds the deleted ads from the last non-null response model, exposed through getmAds. It
     * stays null until the first such model is extracted.
     */
    private List<Ad> mAds;

    public List<Ad> getmAds() {
        return mAds;
    }

    public MyArchiveAdListManager(TrafficManager trafficManager, UserAccountManager userAccountManager) {
        super(trafficManager);
        mUserAccountManager = userAccountManager;

    }

    @Override
    protected void cancelRequest(TrafficManager trafficManager) {
        trafficManager.cancelRequest(ENDPOINT, MyArchiveAdListManager.class.getSimpleName());
    }

    @Override
    protected void requestNextPage(TrafficManager trafficManager, NextPageModel nextPageParameter, OnNetworkResponseListenerImpl<MyAdsResponseModel> networkResponseListener) {
        // A signed-out user gets an immediate error on the listener instead of a network request.
        if (mUserAccountManager.isSignedIn()) {
            APIRequest<MyAdsResponseModel> apiRequest = new APIRequest.Builder()
                    .requestId(MyArchiveAdListManager.class.getSimpleName())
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

        // A null model keeps the previous cache and returns null.
        if (model != null) {
            mAds = model.getAds();
            ads = mAds;
        }

        return ads;
    }

    @Override
    protected NextPageModel extractNextPage(MyAdsResponseModel model) {
        return null;
    }

    @Override
    public List<? extends ListGroup> getListGroups() {
        // Returns null because this list has no groups.
        return null;
    }
}
