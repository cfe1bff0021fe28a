package app.flow;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Abstract and holds only static fields, so it serves as a holder for two shared defaults and is
 * not instantiated.
 */
public abstract class FlowDefaults {
    public static final CoroutineDispatcher defaultDispatcher;

    public static final CoroutineDispatcher defaultScope;

    static {
        // Read only so that the registry is initialized before the fields below.
        CoroutineDispatcher scheduler = Dispatchers.getDefault();
        defaultDispatcher = Dispatchers.getDefault();
        defaultScope = Dispatchers.getIO();
    }
}
