/*
 * Forwards channel lookups and key listing to a chat client delegate and turns request submissions
 * into tasks tracked in a HomeBinding. submitRequest registers a RequestTask in the binding's
 * pending map, keyed by request id, and hands it to the binding's dispatcher with the scope's
 * coroutine context. cancelRequest removes that entry, then flags the task and cancels its job.
 * Other holders of the same binding share its pending map.
 */
package app.chat.events;

import coroutines.CoroutineContext;

import tasks.ListingFragment;
import tasks.SuspendableTask;

import java.util.LinkedHashMap;
import java.util.Set;

import channels.ChannelHandle;
import channels.ChatClientDelegate;
import channels.UpdateSavedSearchBinding;

import home.HomeBinding;

import resources.Configuration;
import resources.ErrorLogger;

import app.scope.CoroutineScopeHolder;

import logging.LogUtils;

public final class ChatEventHandler implements ChatEventListener {
    public final ChatClientDelegate delegate;
    public final HomeBinding state;

    public ChatEventHandler(ChatClientDelegate chatClient, ErrorLogger errorLogger, Configuration configuration, HomeBinding state) {
        this.delegate = chatClient;
        this.state = state;
    }

    @Override
    public final Set getKeys() {
        return this.delegate.getKeys();
    }

    @Override
    public final ChannelHandle getChannel(String id) {
        return this.delegate.getChannel(id);
    }

    @Override
    public final void logError(String tag, String message, Throwable t) {
        LogUtils.logError(tag, message, t);
    }

    @Override
    public final void submitRequest(int requestId, int priority) {
        HomeBinding binding = this.state;
        // The task is stored before dispatch so that a cancel arriving before it runs can still
        // find and flag it. Submitting the same id again replaces the map entry without cancelling
        // the earlier task.
        RequestTask task = new RequestTask(binding, requestId, priority);
        ((LinkedHashMap) binding.pendingTasks).put(requestId, task);
        ListingFragment listingFragment = (ListingFragment) binding.dispatcher;
        CoroutineContext context = (CoroutineContext) ((CoroutineScopeHolder) binding.scopeHolder).coroutineContext;
        listingFragment.dispatch(context, task);
    }

    @Override
    public final void cancelRequest(int requestId) {
        // Unknown or already cancelled ids return null from remove and are ignored.
        RequestTask task = (RequestTask) ((LinkedHashMap) this.state.pendingTasks).remove(requestId);
        if (task != null) {
            task.cancelled = true;
            SuspendableTask suspendableTask = task.job;
            if (suspendableTask != null) {
                suspendableTask.cancel(UpdateSavedSearchBinding.instance);
            }
        }
    }

    @Override
    public final void onEvent(String s) {
    }

    @Override
    public final void close() {
    }
}
