/*
 * Runnable that launches a coroutine for one request in the binding's scope, unless it was
 * cancelled first. It keeps the resulting job so that a later cancel can stop it.
 */
package app.chat.events;

import tasks.CoroutineHelpers;
import tasks.LaunchedJob;

import home.HomeBinding;

import app.scope.CoroutineScopeHolder;

import app.coroutines2.SuspendBlock;

public final class RequestTask implements Runnable {
    public final HomeBinding binding;
    public final int requestId;
    public final int priority;
    public boolean cancelled;
    public LaunchedJob job;

    public RequestTask(HomeBinding homeBinding, int requestId, int priority) {
        this.binding = homeBinding;
        this.requestId = requestId;
        this.priority = priority;
    }

    @Override
    public final void run() {
        // A cancel that lands before the dispatcher runs this task skips the launch entirely and
        // leaves job null, which cancelRequest checks for.
        if (this.cancelled) {
            return;
        }
        HomeBinding homeBinding = this.binding;
        this.job = CoroutineHelpers.launch((CoroutineScopeHolder) homeBinding.scopeHolder, null, new SuspendBlock(this, homeBinding, null, 25), 1);
    }
}
