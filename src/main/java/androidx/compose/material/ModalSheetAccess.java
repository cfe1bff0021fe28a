package androidx.compose.material;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Accessor for ModalBottomSheetState's module-internal parts that the copy of the modal sheet's
 * semantics (app.chat.handlers.LambdaDispatcher kind 24 and material.SheetAction) reads: the sheet's
 * anchored draggable state, its value check, and the expand and half-expand steps.
 */
public final class ModalSheetAccess {
    private ModalSheetAccess() {
    }

    public static AnchoredDraggableState<ModalBottomSheetValue> draggableState(ModalBottomSheetState state) {
        return state.getAnchoredDraggableState$material_release();
    }

    public static boolean confirmValueChange(ModalBottomSheetState state, ModalBottomSheetValue value) {
        return state.getAnchoredDraggableState$material_release().getConfirmValueChange$material_release().invoke(value);
    }

    public static Object expand(ModalBottomSheetState state, Continuation<? super Unit> continuation) {
        return state.expand$material_release(continuation);
    }

    public static Object halfExpand(ModalBottomSheetState state, Continuation<? super Unit> continuation) {
        return state.halfExpand$material_release(continuation);
    }
}
