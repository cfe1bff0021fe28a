/* Stand-in for the consent SDK's ready event (see io.didomi.sdk.Didomi). */
package io.didomi.sdk.events;

public class ReadyEvent {
}
