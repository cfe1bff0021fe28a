package callbacks

/**
 * The current progress of a progress indicator (0..1), read when its semantics are published.
 */
typealias ProgressSupplier = () -> Float
