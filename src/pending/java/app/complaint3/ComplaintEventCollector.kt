package app.complaint3

import errors.GenericError
import kotlinx.coroutines.flow.FlowCollector
import result.Failure
import state.ViewState

// Replaces the error that ended the flow with a generic failure
val emitGenericFailure: suspend FlowCollector<Any?>.(Throwable) -> Unit = {
    emit(Failure(GenericError(null)))
}

// Replaces the error that ended the flow with an empty state
val emitEmptyState: suspend FlowCollector<Any?>.(Throwable) -> Unit = {
    emit(ViewState(null, null))
}
