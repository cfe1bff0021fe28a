/*
 * Fetches the signed-in user's discussions in one request and feeds them through the base class's
 * paging. requestNextPage calls the API with the account token and reports an error when the
 * answer is not successful or has no body or data. extractItems passes each discussion through the
 * emoticon handler before the base class adds it. extractNextPage always gives null, so the first
 * answer completes the list and no further page is asked for.
 */
package com.oblera.scm.evrezo.backend.manager.list;

import android.content.Context;

import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.MainApplication;
import com.oblera.scm.evrezo.api.ApiTemplate;
import com.oblera.scm.evrezo.messages.emoticon.EmoticonHandler;
import com.oblera.scm.evrezo.model.DiscussionsResponseModel;
import com.oblera.scm.evrezo.model.interfaces.ListGroup;
import com.oblera.scm.evrezo.model.internal.NextPageModel;
import com.oblera.scm.evrezo.model.submodels.Discussion;
import com.oblera.scm.evrezo.network.listener.OnNetworkResponseListenerImpl;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's discussions (the older message center's list), loaded in one page from
 * ApiTemplate's discussions.json; each discussion's preview goes through the emoticon handler.
 * Written from its callers (MyDiscussionsPresenter, MyDiscussionsFragment) and its injector.
 */
public class MyDiscussionsManager extends AbstractRemoteListManager<Discussion, DiscussionsResponseModel> {

    @Inject
    EmoticonHandler emoticonHandler;

    @Inject
    ApiTemplate apiTemplate;

    public MyDiscussionsManager(Context context) {
        ((MainApplication) context.getApplicationContext()).getApplicationComponent().inject(this);
    }

    public List<Discussion> getListItems() {
        return getList();
    }

    @Override
    protected void requestNextPage(NextPageModel nextPageParameter,
                                   final OnNetworkResponseListenerImpl<DiscussionsResponseModel> networkResponseListener) {
        // The page argument is ignored: every load asks for the whole list with the current token.
        apiTemplate.getDiscussions(M.getAccountManager().getToken()).enqueue(new Callback<DiscussionsResponseModel>() {
            @Override
            public void onResponse(Call<DiscussionsResponseModel> call, Response<DiscussionsResponseModel> response) {
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    networkResponseListener.onResponse(response.body());
                } else {
                    networkResponseListener.onErrorResponse();
                }
            }

            @Override
            public void onFailure(Call<DiscussionsResponseModel> call, Throwable t) {
                networkResponseListener.onErrorResponse();
            }
        });
    }

    @Override
    protected List<Discussion> extractItems(DiscussionsResponseModel responseModel) {
        // A null discussions list is returned as is; the base class then adds nothing, and an
        // empty list shows as empty.
        List<Discussion> discussions = responseModel.data.discussions;
        if (discussions != null) {
            for (Discussion discussion : discussions) {
                emoticonHandler.filterStickers(discussion);
            }
        }
        return discussions;
    }

    @Override
    protected NextPageModel extractNextPage(DiscussionsResponseModel responseModel) {
        // A null page sets the base class to state 4, complete, after the first answer.
        return null;
    }

    @Override
    public List<? extends ListGroup> getListGroups() {
        return null;
    }
}
