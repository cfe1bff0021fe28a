/*
 * A suspend lambda over a coroutine scope that hands its stored outcome to its stored callback and
 * finishes with Unit. The variant value is carried into each new instance made by create, but
 * every variant follows the same path in create, invoke and invokeSuspend. invoke always builds a
 * fresh instance bound to the given continuation and runs it at once, so the receiver itself is
 * never resumed. No branch suspends.
 */
package app.chat.coroutine;

import app.coroutines3.ResultCallback;

import kotlin.ResultKt;

import coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import outcome.Outcome;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ResumableLambda extends SuspendLambda implements Function2 {

    /**
     * create keeps values 0 to 5 and recreates any other value, negatives included, as 6. No value
     * changes behaviour.
     */
    public final int variant;
    public final Outcome input;
    public final ResultCallback owner;

    /**
     * The names are swapped against their use: the first argument becomes owner (the callback) and
     * the second becomes input (the outcome). The arity of 2 passed to super matches a scope plus
     * a continuation.
     */
    public ResumableLambda(ResultCallback outcome, Outcome owner, Continuation resultCallback, int variant) {
        this.variant = variant;
        this.owner = outcome;
        this.input = owner;
        super(2, resultCallback);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                Outcome outcome = this.input;
                return new ResumableLambda(this.owner, outcome, continuation, 0);
            case 1:
                Outcome outcome2 = this.input;
                return new ResumableLambda(this.owner, outcome2, continuation, 1);
            case 2:
                Outcome outcome3 = this.input;
                return new ResumableLambda(this.owner, outcome3, continuation, 2);
            case 3:
                Outcome outcome4 = this.input;
                return new ResumableLambda(this.owner, outcome4, continuation, 3);
            case 4:
                Outcome outcome5 = this.input;
                return new ResumableLambda(this.owner, outcome5, continuation, 4);
            case 5:
                Outcome outcome6 = this.input;
                return new ResumableLambda(this.owner, outcome6, continuation, 5);
            default:
                Outcome outcome7 = this.input;
                return new ResumableLambda(this.owner, outcome7, continuation, 6);
        }
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (variant) {
            case 0:
                // Each invoke call starts a new instance with its own continuation, passing Unit
                // as the first success result.
                return ((ResumableLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ResumableLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((ResumableLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((ResumableLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((ResumableLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((ResumableLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ResumableLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // No branch returns this marker, so every run completes in a single step.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int variant = this.variant;
        Outcome outcome = this.input;
        ResultCallback resultCallback = this.owner;
        switch (variant) {
            case 0:
                // Rethrows when resumed with a failed Result, so the callback is reached only on
                // success.
                ResultKt.throwOnFailure(obj);
                // Runs on whichever thread resumes this coroutine and receives the same outcome
                // instance on every run.
                resultCallback.onResult(outcome);
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                resultCallback.onResult(outcome);
                return Unit.INSTANCE;
            case 2:
                ResultKt.throwOnFailure(obj);
                resultCallback.onResult(outcome);
                return Unit.INSTANCE;
            case 3:
                ResultKt.throwOnFailure(obj);
                resultCallback.onResult(outcome);
                return Unit.INSTANCE;
            case 4:
                ResultKt.throwOnFailure(obj);
                resultCallback.onResult(outcome);
                return Unit.INSTANCE;
            case 5:
                ResultKt.throwOnFailure(obj);
                resultCallback.onResult(outcome);
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                resultCallback.onResult(outcome);
                return Unit.INSTANCE;
        }
    }
}
