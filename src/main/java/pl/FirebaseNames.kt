// Firebase's deferred-component handler and provider under the obfuscated names the decompiled
// Kotlin files use (R8 merged them): app.dispatch2.DispatchAdapter is the handler that
// OptionalProvider.whenAvailable chains, handing each provider to the earlier handler, then the
// later one.
package pl

typealias a_2 = com.google.firebase.inject.Deferred.DeferredHandler<Any?>

typealias b_2 = com.google.firebase.inject.Provider<Any?>

/** The handler's handle(provider) under the decompiled name. */
fun a_2.forwardEvent(event: b_2) = handle(event)
