package runtime

/**
 * Compose's snapshot state observer's change executor (SnapshotStateObserver's onChangedExecutor) under the
 * made-up name app.drawing.ObjectHolder's kind 10 constructor takes it by.
 */
typealias StateScope = (() -> Unit) -> Unit
