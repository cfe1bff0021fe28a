package dragging

// The continuation a decompiled drag (app.imageloader.TaggedHolder.drag) takes (the first commit lacks
// the name).
typealias DragContinuation = kotlin.coroutines.Continuation<Unit>
