package rxsingle

/**
 * The events the saved-searches view model (AccountLoginViewModel's kind 1) is handed with its
 * loader and remover; it keeps them as its data and calls no member of them.
 */
interface LifecycleEvents
