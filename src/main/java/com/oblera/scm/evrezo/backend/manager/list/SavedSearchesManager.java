/*
 * Fetches the account's saved searches from the server and keeps them aligned with the searches
 * already held, so list positions stay stable across reloads. Loading starts in the constructor.
 * requestNextPage either sends one request with the account token or, when there is no token,
 * answers the listener with a null response. extractItems passes every response through
 * cullModels, which shows an error toast for a null response. The two getQueryId methods look up a
 * search's query id either by its query string or by its position in the current list.
 */
package com.oblera.scm.evrezo.backend.manager.list;

import android.content.Context;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.manager.UserAccountManager;
import com.oblera.scm.evrezo.config.ApiEndpoint;
import com.oblera.scm.evrezo.model.GetSavedSearchesResponseModel;
import com.oblera.scm.evrezo.model.interfaces.ListGroup;
import com.oblera.scm.evrezo.model.internal.NextPageModel;
import com.oblera.scm.evrezo.model.submodels.SavedSearch;
import com.oblera.scm.evrezo.network.RequestParameter;
import com.oblera.scm.evrezo.network.TrafficManager;
import com.oblera.scm.evrezo.network.listener.OnNetworkResponseListenerImpl;
import com.oblera.scm.evrezo.network.request.APIRequest;
import com.oblera.scm.evrezo.ui.view.CustomToast;

import java.util.ArrayList;
import java.util.List;

/*
 * This class handles saved search listings. A single search is
 * identified by its query id.
 */
public class SavedSearchesManager extends AbstractRemoteListManager<SavedSearch, GetSavedSearchesResponseModel> {

    private static final ApiEndpoint ENDPOINT = ApiEndpoint.ACCOUNT_GET_SAVED_SEARCHES;

    private UserAccountManager mUserAccountManager;
    private Context mContext;

    public SavedSearchesManager(Context context, TrafficManager trafficManager, UserAccountManager userAccountManager) {
        super(trafficManager);
        mUserAccountManager = userAccountManager;
        mContext = context;

        startLoading();
    }

    @Override
    protected void cancelRequest(TrafficManager trafficManager) {
        trafficManager.cancelRequest(ENDPOINT, SavedSearchesManager.class.getSimpleName());
    }

    @Override
    protected void requestNextPage(TrafficManager trafficManager, NextPageModel nextPageParameter, OnNetworkResponseListenerImpl<GetSavedSearchesResponseModel> networkResponseListener) {
        //If there's no token, then we have nothing to show
        if (M.getAccountManager().getToken() == null) {
            // No request is sent, and the listener is answered directly with a null response.
            networkResponseListener.onResponse(null);
        } else {
            APIRequest<GetSavedSearchesResponseModel> apiRequest = new APIRequest.Builder()
                    .requestId(SavedSearchesManager.class.getSimpleName())
                    .endpoint(ENDPOINT)
                    .cancelSameRequests(true)
                    .parameter("account_token", M.getAccountManager().getToken(), RequestParameter.Type.QUERY)
                    .listener(networkResponseListener)
                    .build();
            trafficManager.doRequest(apiRequest);
        }
    }

    @Override
    protected List<SavedSearch> extractItems(GetSavedSearchesResponseModel model) {
        return cullModels(model);
    }

    @Override
    protected NextPageModel extractNextPage(GetSavedSearchesResponseModel model) {
        return null;
    }

    @Override
    public List<? extends ListGroup> getListGroups() {
        return null;
    }

    /**
     * Each search already in the list keeps its position and is replaced by the response entry
     * with the same query id, or by null when the response has none. Entries that appear only in
     * the response are dropped. For example, a current list [A(1), B(2)] and a response [B'(2),
     * C(3)] give [null, B']. The whole response is taken as is only when the current list is
     * empty.
     */
    private List<SavedSearch> cullModels(GetSavedSearchesResponseModel response) {
        List<SavedSearch> models = null;

        if (response != null) {
            // The initial capacity comes from the response's count, and the list grows past it if
            // needed.
            models = new ArrayList<SavedSearch>(response.getSavedSearchCount());

            //Process models
            for (SavedSearch savedSearch : getList()) {
                SavedSearch survivor = null;
                for (SavedSearch model : response.getSearches()) {
                    if (savedSearch != null && model.getQueryId() == savedSearch.getQueryId()) {
                        survivor = model;
                        break;
                    }
                }
                models.add(survivor);
            }

            //If nothing was loaded before, take every returned model
            if (getList().size() == 0) {
                models.addAll(response.getSearches());
            }
        } else {
            // A null response shows the loading-error toast, and the method returns null instead
            // of an empty list.
            CustomToast.show(mContext, mContext.getResources().getString(R.string.error_when_loading_saved_searches));
        }

        return models;
    }

    /**
     * Matches the given string against each stored query with every plus sign rewritten as %2B.
     * For example, a stored "a+b" matches a source of "a%2Bb". Returns null when nothing matches
     * or when source is null.
     */
    public String getQueryId(String source) {
        String queryId = null;
        for (SavedSearch savedSearch : getList()) {
            if (savedSearch != null &&
                    savedSearch.getQuery() != null &&
                    source != null &&
                    source.equals(savedSearch.getQuery().replace("+", "%2B"))) {
                queryId = String.valueOf(savedSearch.getQueryId());
                break;
            }
        }
        return queryId;
    }

    /**
     * Returns null for a null entry, such as one culled because the server no longer returned it.
     * pos must be a valid index of the current list.
     */
    public String getQueryId(int pos) {
        String queryId = null;
        if (getList() != null) {
            SavedSearch savedSearch = getList().get(pos);
            if (savedSearch != null) {
                queryId = String.valueOf(savedSearch.getQueryId());
            }
        }
        return queryId;
    }
    
}
