/* Stand-in for the consent SDK's error event (see io.didomi.sdk.Didomi). */
package io.didomi.sdk.events;

public class ErrorEvent {
}
