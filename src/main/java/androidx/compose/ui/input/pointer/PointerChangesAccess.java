package androidx.compose.ui.input.pointer;

/**
 * Public door to ui's file-private PointerInputChangeEventProducer: it keeps each down pointer's
 * last data and turns an input event into the pointers' changes against it. app.delegates.
 * DelegatingHandler kind 27 (the copy of its produce) keeps one and produces through it.
 */
public final class PointerChangesAccess {
    private PointerChangesAccess() {
    }

    public static Object newProducer() {
        return new PointerInputChangeEventProducer();
    }

    public static InternalPointerEvent produce(Object producer, PointerInputEvent event, PositionCalculator calculator) {
        return ((PointerInputChangeEventProducer) producer).produce(event, calculator);
    }
}
