/*
 * Coroutine body that turns a reaction error into a result according to connectivity. invoke
 * builds a fresh instance through create, which stores the first argument in scope, and then runs
 * invokeSuspend on it at once. When the client is online the stored error comes back as a Failure.
 * When offline, a Success carries the reaction enriched with the user, the offline status and the
 * own flag.
 */
package chat.replies;

import app.links.DeclarationState;

import coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import io.getstream.chat.android.models.Reaction;
import io.getstream.chat.android.models.User;

import kotlin.jvm.functions.Function2;

import values.Unit;

import runtime.ResultChecks;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import result.Failure;
import result.ResultError;
import result.Success;

import state.ClientState;

public final class SendReactionFunction extends SuspendLambda implements Function2 {
    public Object scope;
    public final ReactionSender context;
    public final boolean isOwn;
    public final Reaction reaction;
    public final User user;

    public SendReactionFunction(ReactionSender sender, Reaction reaction, User user, boolean isOwn, Continuation continuation) {
        super(2, continuation);
        this.context = sender;
        this.reaction = reaction;
        this.user = user;
        this.isOwn = isOwn;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure result; otherwise that value is not used.
        ResultChecks.throwIfFailure(obj);
        ResultError result = (ResultError) this.scope;
        // Online, the incoming error is passed through unchanged; offline, the reaction is kept,
        // enriched, to be sent later.
        if (!((ClientState) this.context.clientState).isOffline()) {
            return new Failure(result);
        }
        // isOffline is read a second time here, so the flag passed on reflects the state at this
        // moment rather than the result of the check above.
        return new Success(DeclarationState.enrichReaction(this.reaction, this.user, ((ClientState) this.context.clientState).isOffline(), this.isOwn));
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        User user = this.user;
        boolean z = this.isOwn;
        SendReactionFunction sendReactionFunction = new SendReactionFunction(this.context, this.reaction, user, z, continuation);
        // The first argument becomes the error returned when online.
        sendReactionFunction.scope = scope;
        return sendReactionFunction;
    }

    @Override
    public final Object invoke(Object firstValue, Object secondValue) {
        // Every invocation runs on a new instance from create, so this instance's scope field is
        // not changed by invoke.
        return ((SendReactionFunction) create((ResultError) firstValue, (Continuation) secondValue)).invokeSuspend(Unit.instance);
    }
}
