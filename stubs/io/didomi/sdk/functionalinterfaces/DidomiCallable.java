/* Stand-in for the consent SDK's callback type (see io.didomi.sdk.Didomi). */
package io.didomi.sdk.functionalinterfaces;

public interface DidomiCallable {
    void call();
}
