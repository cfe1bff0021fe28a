/*
 * Runs one of two coroutine bodies, chosen by the variant field, with receiver and value as their
 * inputs. Variant 0 prepares an ErrorResponseConverter, converts the value through it and
 * publishes the result to two state holders. Any other variant logs a debug line, with the value
 * as a URL, through the ChannelOptions logger. Neither body suspends; both rethrow a failed
 * incoming result and otherwise return Unit.
 */
package app.animation;

import app.chat5.ChannelOptions;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import io.getstream.log.IsLoggableValidator;
import io.getstream.log.Priority;
import io.getstream.log.TaggedLogger;
import kotlin.ResultKt;

public final class SuspendTask extends SuspendLambda implements Function1<Object, Object> {
    public final int variant;
    public final Object receiver;
    public final Object value;

    public SuspendTask(Object receiver, Object value, Continuation continuation, int variant) {
        super(1, continuation);
        this.variant = variant;
        this.receiver = receiver;
        this.value = value;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Copies receiver and value into a fresh instance bound to the new continuation. Any
        // variant other than 0 is rebuilt as variant 1, and its value must be a String or the cast
        // throws.
        switch (this.variant) {
            case 0:
                return new SuspendTask((ErrorResponseConverter) this.receiver, this.value, continuation, 0);
            default:
                return new SuspendTask((ChannelOptions) this.receiver, (String) this.value, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // Both branches run a fresh copy rather than this instance; variant 0 discards the
                // body's result and returns Unit itself.
                SuspendTask suspendTask = (SuspendTask) create((Continuation) obj);
                Unit unit = Unit.INSTANCE;
                suspendTask.invokeSuspend(unit);
                return unit;
            default:
                return ((SuspendTask) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                Unit unit = Unit.INSTANCE;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                ErrorResponseConverter errorResponseConverter = (ErrorResponseConverter) this.receiver;
                // prepare runs before brand, and the same converted value goes to both the
                // holder's valueState and resultState.
                ErrorResponseConverter.prepare(errorResponseConverter);
                Object converted = ErrorResponseConverter.brand(errorResponseConverter, this.value);
                errorResponseConverter.holder.valueState.setValue(converted);
                errorResponseConverter.resultState.setValue(converted);
                return unit;
            default:
                Unit unit2 = Unit.INSTANCE;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                TaggedLogger logger = ((ChannelOptions) this.receiver).getLogger();
                String url = (String) this.value;
                IsLoggableValidator logFilter = logger.getValidator();
                Priority logLevel = Priority.DEBUG;
                String tag = logger.getTag();
                // The message is built and sent only when the logger's validator accepts DEBUG for
                // the logger's tag.
                if (logFilter.isLoggable(logLevel, tag)) {
                    logger.getDelegate().log(logLevel, tag, "[enrichUrl] #doOnStart; url: ".concat(url), null);
                }
                return unit2;
        }
    }
}
