package com.oblera.scm.evrezo.backend.manager.list;

import android.app.Activity;
import android.content.Context;

import com.oblera.iberica.evrezo.R;

import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.MainApplication;
import com.oblera.scm.evrezo.api.ApiTemplate;
import com.oblera.scm.evrezo.messages.emoticon.EmoticonHandler;
import com.oblera.scm.evrezo.model.MessagesResponseModel;
import com.oblera.scm.evrezo.model.UpdateMessagesResponseModel;
import com.oblera.scm.evrezo.model.interfaces.ListGroup;
import com.oblera.scm.evrezo.model.internal.NextPageModel;
import com.oblera.scm.evrezo.model.submodels.Discussion;
import com.oblera.scm.evrezo.model.submodels.Message;
import com.oblera.scm.evrezo.network.listener.OnNetworkResponseListenerImpl;
import com.oblera.scm.evrezo.ui.view.CustomToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The messages of one discussion (the older discussion screen's list), loaded in one page from
 * ApiTemplate's messages.json; each message's body goes through the emoticon handler, and
 * {@link #readMessage} tells the backend the user has read up to the last loaded message.
 * Written from its callers (DiscussionFragment, MessageAdapter, DiscussionActivity) and its injector.
 */
public class MessageManager extends AbstractRemoteListManager<Message, MessagesResponseModel> {

    @Inject
    EmoticonHandler emoticonHandler;

    @Inject
    ApiTemplate apiTemplate;

    private final Discussion discussion;
    private Disposable request;

    public MessageManager(Context context, Discussion discussion) {
        ((MainApplication) context.getApplicationContext()).getApplicationComponent().inject(this);
        this.discussion = discussion;
    }

    @Override
    protected void requestNextPage(NextPageModel nextPageParameter,
                                   final OnNetworkResponseListenerImpl<MessagesResponseModel> networkResponseListener) {
        Map<String, Object> query = new HashMap<>();
        query.put("account_token", M.getAccountManager().getToken());
        query.put("discussion_id", discussion.discussionId);
        request = apiTemplate.getMessages(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                        networkResponseListener.onResponse(response.body());
                    } else {
                        networkResponseListener.onErrorResponse();
                    }
                }, error -> networkResponseListener.onErrorResponse());
    }

    @Override
    protected List<Message> extractItems(MessagesResponseModel responseModel) {
        List<Message> messages = responseModel.data.messages;
        if (messages != null) {
            for (Message message : messages) {
                emoticonHandler.filterStickers(message);
            }
        }
        return messages;
    }

    @Override
    protected NextPageModel extractNextPage(MessagesResponseModel responseModel) {
        return null;
    }

    @Override
    public List<? extends ListGroup> getListGroups() {
        return null;
    }

    /** Marks the discussion read up to the last loaded message. */
    public void readMessage() {
        List<Message> messages = getList();
        if (messages.isEmpty() || M.getAccountManager().getToken() == null) {
            return;
        }
        Map<String, Object> fields = new HashMap<>();
        fields.put("account_token", M.getAccountManager().getToken());
        fields.put("discussion_id", discussion.discussionId);
        fields.put("read_until", messages.get(messages.size() - 1).createdAt);
        apiTemplate.updateDiscussion(fields).enqueue(new Callback<UpdateMessagesResponseModel>() {
            @Override
            public void onResponse(Call<UpdateMessagesResponseModel> call, Response<UpdateMessagesResponseModel> response) {
            }

            @Override
            public void onFailure(Call<UpdateMessagesResponseModel> call, Throwable t) {
            }
        });
    }

    /**
     * Deletes the discussion (the discussion screen's menu): update_discussion.json with the
     * discussion marked deleted (the field name is not in the first commit). Done, the screen
     * closes, showing the backend's message if it sends one; refused, it says to reload.
     */
    public void deleteMessage(final Activity activity) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("account_token", M.getAccountManager().getToken());
        fields.put("discussion_id", discussion.discussionId);
        fields.put("deleted", 1);
        // The answer is handled on the main thread, where Retrofit hands it on a device.
        apiTemplate.updateDiscussion(fields).enqueue(new Callback<UpdateMessagesResponseModel>() {
            @Override
            public void onResponse(Call<UpdateMessagesResponseModel> call, Response<UpdateMessagesResponseModel> response) {
                onMainThread(() -> {
                    if (response.body() != null && response.body().isAccountLoginOk()) {
                        if (response.body().data.message != null) {
                            CustomToast.showLong(activity, response.body().data.message);
                        }
                        activity.finish();
                    } else {
                        onFailure(call, null);
                    }
                });
            }

            @Override
            public void onFailure(Call<UpdateMessagesResponseModel> call, Throwable t) {
                onMainThread(() -> CustomToast.showLong(activity, activity.getString(R.string.delete_discussion_fail_reload)));
            }
        });
    }

    /** The screen is gone: its listener hears nothing more. */
    public void onDestroy() {
        setListChangeListener(null);
        if (request != null) {
            request.dispose();
        }
    }
}
