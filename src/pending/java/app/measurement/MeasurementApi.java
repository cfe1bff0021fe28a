/*
 * Adapts the platform's callback-based MeasurementManager to suspend functions. Each public method
 * forwards to a static $suspendImpl counterpart, with this instance as receiver. The implemented
 * bridges create a cancellable continuation and give the platform call a DirectOrMainExecutor in
 * mode 0, which runs the callback inline, together with a CallbackAdapter built around the
 * continuation. They then return either the coroutine suspension marker or the completed result.
 * registerWebSource instead runs its work inside coroutineScope.
 */
package app.measurement;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.view.InputEvent;

import androidx.lifecycle.r_2;

import adsmeasurement.MeasurementBase;

import kotlinx.coroutines.CancellableContinuationImpl;

import async.CoroutineHelpers;

import coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import receivers.CallbackAdapter;

public abstract class MeasurementApi extends MeasurementBase {
    public final MeasurementManager measurementManager;

    public MeasurementApi(MeasurementManager measurementManager) {
        this.measurementManager = measurementManager;
    }

    public static Object registerAppSource$suspendImpl(MeasurementApi measurementApi, KeywordComposables keywordComposables, Continuation<? super Unit> continuation) {
        new CancellableContinuationImpl(1, com.bumptech.glide.c_2.w(continuation)).initCancellability();
        MeasurementManager measurementManager = measurementApi.measurementManager;
        throw null;
    }

    /**
     * The result is returned as is: COROUTINE_SUSPENDED while the callback has not yet fired,
     * otherwise the value the continuation was completed with, so the caller receives the status
     * Integer directly.
     */
    public static Object getApiStatus$suspendImpl(MeasurementApi measurementApi, Continuation<? super Integer> continuation) {
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(1, com.bumptech.glide.c_2.w(continuation));
        // initCancellability runs before the callback is registered, so cancelling the caller's
        // job also cancels this continuation.
        cancellable.initCancellability();
        // Mode 0 runs the callback on whichever thread the platform delivers it on, with no hop to
        // the main thread.
        measurementApi.measurementManager.getMeasurementApiStatus(new DirectOrMainExecutor(0), new CallbackAdapter(cancellable));
        // getResult yields COROUTINE_SUSPENDED while the callback is pending; otherwise it yields
        // the delivered status, or throws the delivered error.
        Object result = cancellable.getResult();
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    public static Object registerSource$suspendImpl(MeasurementApi measurementApi, Uri uri, InputEvent inputEvent, Continuation<? super Unit> continuation) {
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(1, com.bumptech.glide.c_2.w(continuation));
        cancellable.initCancellability();
        measurementApi.measurementManager.registerSource(uri, inputEvent, new DirectOrMainExecutor(0), new CallbackAdapter(cancellable));
        Object result = cancellable.getResult();
        // The suspension marker must pass through unchanged so that the caller suspends. An
        // immediate completion is reported as Unit, discarding whatever value the callback
        // delivered.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static Object registerWebSource$suspendImpl(MeasurementApi measurementApi, WebSource webSource, Continuation<? super Unit> continuation) {
        // coroutineScope completes only after the block and every child it launches have finished,
        // and its suspension marker is passed up unchanged.
        Object result = CoroutineHelpers.coroutineScope(new r_2(measurementApi, null, 13), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static Object registerTrigger$suspendImpl(MeasurementApi measurementApi, Uri uri, Continuation<? super Unit> continuation) {
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(1, com.bumptech.glide.c_2.w(continuation));
        cancellable.initCancellability();
        // Same bridge as registerSource, with only the trigger Uri sent to the platform.
        measurementApi.measurementManager.registerTrigger(uri, new DirectOrMainExecutor(0), new CallbackAdapter(cancellable));
        Object result = cancellable.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static Object registerAppTrigger$suspendImpl(MeasurementApi measurementApi, Card2 card2, Continuation<? super Unit> continuation) {
        new CancellableContinuationImpl(1, com.bumptech.glide.c_2.w(continuation)).initCancellability();
        MeasurementManager measurementManager = measurementApi.measurementManager;
        throw null;
    }

    public static Object registerAdData$suspendImpl(MeasurementApi measurementApi, AdViewData adViewData, Continuation<? super Unit> continuation) {
        new CancellableContinuationImpl(1, com.bumptech.glide.c_2.w(continuation)).initCancellability();
        MeasurementManager measurementManager = measurementApi.measurementManager;
        throw null;
    }

    @Override
    public Object registerSource(Uri uri, InputEvent inputEvent, Continuation<? super Unit> continuation) {
        return registerSource$suspendImpl(this, uri, inputEvent, continuation);
    }

    @Override
    public Object registerTrigger(Uri uri, Continuation<? super Unit> continuation) {
        return registerTrigger$suspendImpl(this, uri, continuation);
    }

    public Object registerAppSource(KeywordComposables keywordComposables, Continuation<? super Unit> continuation) {
        return registerAppSource$suspendImpl(this, keywordComposables, continuation);
    }

    public Object registerWebSource(WebSource webSource, Continuation<? super Unit> continuation) {
        return registerWebSource$suspendImpl(this, webSource, continuation);
    }

    public Object registerAppTrigger(Card2 card2, Continuation<? super Unit> continuation) {
        return registerAppTrigger$suspendImpl(this, card2, continuation);
    }

    public Object registerAdData(AdViewData adViewData, Continuation<? super Unit> continuation) {
        return registerAdData$suspendImpl(this, adViewData, continuation);
    }

    @Override
    public Object getApiStatus(Continuation<? super Integer> continuation) {
        return getApiStatus$suspendImpl(this, continuation);
    }
}
