/*
 * Provides a CoroutineScope in three shapes chosen by type. Type 2 wraps a CoroutineContext
 * directly, while types 0 and 1 wrap a type-2 holder and read its context through it. The
 * no-argument form builds a root context of a SupervisorJob, FlowDefaults.defaultScope and a
 * SharedCalls element. The parent form derives a child context that adds a new UserIdentifier and
 * a UserJob.
 */
package app.scope;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.JobKt;

import kotlinx.coroutines.SupervisorKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;

import kotlin.coroutines.CoroutineContext;

import app.flow.FlowDefaults;

import io.getstream.chat.android.client.scope.SharedCalls;

import io.getstream.chat.android.client.scope.UserJob;

import io.getstream.chat.android.client.scope.UserIdentifier;

public final class CoroutineScopeHolder implements CoroutineScope {
    public final int type;
    public final Object delegate;

    public CoroutineScopeHolder() {
        this.type = 0;
        this.delegate = new CoroutineScopeHolder(SupervisorKt.SupervisorJob(null).plus(FlowDefaults.defaultScope).plus(new SharedCalls()));
    }

    public UserIdentifier requireUserIdentifier() {
        // Looks through the wrapped holder into its context, so a type-2 holder fails the cast
        // here. A context with no UserIdentifier throws IllegalStateException.
        UserIdentifier userIdentifier = (UserIdentifier) ((CoroutineContext) ((CoroutineScopeHolder) delegate).delegate).get(UserIdentifier.KEY);
        if (userIdentifier == null) {
            throw new IllegalStateException("no UserIdentifier found");
        }
        return userIdentifier;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        switch (type) {
            case 0:
                return (CoroutineContext) ((CoroutineScopeHolder) delegate).delegate;
            case 1:
                return (CoroutineContext) ((CoroutineScopeHolder) delegate).delegate;
            default:
                return (CoroutineContext) delegate;
        }
    }

    @Override
    public String toString() {
        switch (type) {
            case 2:
                return "CoroutineScope(coroutineContext=" + (CoroutineContext) delegate + ")";
            default:
                return super.toString();
        }
    }

    public CoroutineScopeHolder(CoroutineContext context) {
        this.type = 2;
        this.delegate = context;
    }

    public CoroutineScopeHolder(CoroutineScopeHolder parent) {
        this.type = 1;
        UserIdentifier userIdentifier = new UserIdentifier();
        CoroutineScopeHolder withIdentifier = new CoroutineScopeHolder(parent.getCoroutineContext().plus(userIdentifier));
        // The parent must be type 0 or 1 for this cast. Its Job becomes the parent of the new
        // SupervisorJob, and the UserJob reads the user value through the getValue method
        // reference.
        Job parentJob = JobKt.getJob((CoroutineContext) ((CoroutineScopeHolder) parent.delegate).delegate);
        Function0<String> callback = userIdentifier::getValue;
        this.delegate = new CoroutineScopeHolder(withIdentifier.getCoroutineContext().plus(new UserJob(SupervisorKt.SupervisorJob(parentJob), callback)));
    }
}
