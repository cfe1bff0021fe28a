/*
 * Implements a family of one-argument suspend predicates and mappers on a single class, with the
 * variant field choosing which body runs. A caller invokes it with an argument and a continuation;
 * invoke casts the argument to the type that variant expects, create copies the variant and
 * argument into a fresh instance, and invokeSuspend evaluates the body once without ever
 * suspending. Most variants return a Boolean test of the argument; variant 9 logs an error and
 * returns Unit, and variant 10 hands the argument back unchanged.
 */
package app.chat.ui3;

import android.util.Log;

import hg0.y0_2;

import io.getstream.chat.android.models.InitializationState;
import io.getstream.chat.android.models.User;

import k5.i0_2;
import k5.z0_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import p1.q1_2;

// One class serving several two-argument suspend lambdas; the variant selects which body runs.
public final class MultiCaseCoroutine extends SuspendLambda implements Function2 {
    /**
     * Set by create on the fresh copy before invokeSuspend reads it; stays null on an instance
     * built by the constructor alone.
     */
    public Object argument;
    /**
     * Chooses the body in create, invoke and invokeSuspend; any value outside 0 to 12 falls to the
     * default body in all three.
     */
    public final int variant;

    /**
     * arity goes to SuspendLambda unchanged; create always passes 2, matching Function2's two
     * parameters, the argument and the continuation.
     */
    public MultiCaseCoroutine(int arity, int variant, Continuation continuation) {
        super(arity, continuation);
        this.variant = variant;
    }

    @Override
    public final Continuation create(Object argument, Continuation continuation) {
        // Each branch builds a new instance rather than reusing this one, so one lambda object can
        // be started many times without runs sharing argument. The default branch pins the copy to
        // variant 13, which every switch here also sends to its default body; for example, variant
        // 40 yields a copy with variant 13 that still runs the b40.b_2 check.
        switch (variant) {
            case 0:
                {
                    MultiCaseCoroutine coroutine = new MultiCaseCoroutine(2, 0, continuation);
                    coroutine.argument = argument;
                    return coroutine;
                }
            case 1:
                {
                    MultiCaseCoroutine coroutine = new MultiCaseCoroutine(2, 1, continuation);
                    coroutine.argument = argument;
                    return coroutine;
                }
            case 2:
                {
                    MultiCaseCoroutine coroutine = new MultiCaseCoroutine(2, 2, continuation);
                    coroutine.argument = argument;
                    return coroutine;
                }
            case 3:
                {
                    MultiCaseCoroutine coroutine = new MultiCaseCoroutine(2, 3, continuation);
                    coroutine.argument = argument;
                    return coroutine;
                }
            case 4:
                {
                    MultiCaseCoroutine coroutine = new MultiCaseCoroutine(2, 4, continuation);
                    coroutine.argument = argument;
                    return coroutine;
                }
            case 5:
                {
                    MultiCaseCoroutine coroutine = new MultiCaseCoroutine(2, 5, continuation);
                    coroutine.argument = argument;
                    return coroutine;
                }
            case 6:
                {
                    MultiCaseCoroutine coroutine = new MultiCaseCoroutine(2, 6, continuation);
                    coroutine.argument = argument;
                    return coroutine;
                }
            case 7:
                {
                    MultiCaseCoroutine coroutine = new MultiCaseCoroutine(2, 7, continuation);
                    coroutine.argument = argument;
                    return coroutine;
                }
            case 8:
                {
                    MultiCaseCoroutine coroutine = new MultiCaseCoroutine(2, 8, continuation);
                    coroutine.argument = argument;
                    return coroutine;
                }
            case 9:
                {
                    MultiCaseCoroutine coroutine = new MultiCaseCoroutine(2, 9, continuation);
                    coroutine.argument = argument;
                    return coroutine;
                }
            case 10:
                {
                    MultiCaseCoroutine coroutine = new MultiCaseCoroutine(2, 10, continuation);
                    coroutine.argument = argument;
                    return coroutine;
                }
            case 11:
                {
                    MultiCaseCoroutine coroutine = new MultiCaseCoroutine(2, 11, continuation);
                    coroutine.argument = argument;
                    return coroutine;
                }
            case 12:
                {
                    MultiCaseCoroutine coroutine = new MultiCaseCoroutine(2, 12, continuation);
                    coroutine.argument = argument;
                    return coroutine;
                }
            default:
                {
                    MultiCaseCoroutine coroutine = new MultiCaseCoroutine(2, 13, continuation);
                    coroutine.argument = argument;
                    return coroutine;
                }
        }
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The cast picks the type the variant's body expects, so a wrong argument type throws
        // ClassCastException here before any body runs. invokeSuspend is then called directly with
        // Unit as the resumed value, so throwOnFailure passes and the body's result comes back
        // synchronously as invoke's result.
        switch (variant) {
            case 0:
                return ((MultiCaseCoroutine) create((String) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((MultiCaseCoroutine) create((y0_2) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((MultiCaseCoroutine) create((User) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((MultiCaseCoroutine) create((z0_2) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((MultiCaseCoroutine) create((b40.d_2) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((MultiCaseCoroutine) create((b40.d_2) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((MultiCaseCoroutine) create((b40.d_2) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((MultiCaseCoroutine) create((ma0.c_2) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 8:
                return ((MultiCaseCoroutine) create((q1_2) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 9:
                {
                    // Runs the logging body for its side effect and returns Unit itself rather
                    // than the body's result; both are Unit.
                    MultiCaseCoroutine coroutine = (MultiCaseCoroutine) create((String) obj, (Continuation) continuation);
                    Unit unit = Unit.INSTANCE;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
            case 10:
                return ((MultiCaseCoroutine) create((sb0.h_2) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 11:
                return ((MultiCaseCoroutine) create((InitializationState) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 12:
                return ((MultiCaseCoroutine) create((hb0.p_2) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((MultiCaseCoroutine) create((b40.d_2) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * obj is the resumed value: throwOnFailure rethrows the stored exception if obj is a failed
     * Result, otherwise the body reads argument. Boolean results are autoboxed because the method
     * returns Object, and result is the shared false fallback of the ternaries.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        int variant = this.variant;
        boolean result = false;
        switch (variant) {
            case 0:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    // An empty string gives false and "hi" gives true; a null argument throws
                    // NullPointerException from length().
                    return ((String) this.argument).length() > 0 ? true : result;
                }
            case 1:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    // True for every y0_2 value except START, null included.
                    return (y0_2) this.argument != y0_2.START ? true : result;
                }
            case 2:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    // True whenever a User is present, whatever its contents.
                    return (User) this.argument != null ? true : result;
                }
            case 3:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    // False only when the argument is an i0_2; null yields true because instanceof
                    // is false for null.
                    return !((z0_2) this.argument instanceof i0_2);
                }
            case 4:
                {
                    // Variants 4, 5, 6 and the default share this exact test: true unless the
                    // state is a b40.b_2, and true for null.
                    b40.d_2 state = (b40.d_2) this.argument;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    return !(state instanceof b40.b_2);
                }
            case 5:
                {
                    b40.d_2 state = (b40.d_2) this.argument;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    return !(state instanceof b40.b_2);
                }
            case 6:
                {
                    b40.d_2 state = (b40.d_2) this.argument;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    return !(state instanceof b40.b_2);
                }
            case 7:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    // True only for Idle; any other value or null gives false.
                    return (ma0.c_2) this.argument == ma0.c_2.Idle ? true : result;
                }
            case 8:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    // True only once the value equals ShutDown.
                    return (q1_2) this.argument == q1_2.ShutDown ? true : result;
                }
            case 9:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    // Logs under the FirebaseSessions tag with the argument appended; a null
                    // argument is printed as "null" by string concatenation rather than throwing.
                    Log.e("FirebaseSessions", "Error failed to fetch the remote configs: " + (String) this.argument);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    // Passes the argument through unchanged, so invoke returns the very object it
                    // was given.
                    return (sb0.h_2) this.argument;
                }
            case 11:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    // True only when the state is COMPLETE; earlier states and null give false.
                    return (InitializationState) this.argument == InitializationState.COMPLETE ? true : result;
                }
            case 12:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    // True when isEmpty on the argument's field a returns false; a null argument
                    // throws NullPointerException.
                    return !((hb0.p_2) this.argument).a.isEmpty();
                }
            default:
                {
                    // Same check as variants 4 to 6; this branch also serves variant 13 and any
                    // other out-of-range variant.
                    b40.d_2 state = (b40.d_2) this.argument;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    return !(state instanceof b40.b_2);
                }
        }
    }
}
