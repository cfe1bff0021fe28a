/* Stand-in for the consent SDK's event listener (see io.didomi.sdk.Didomi): the events the app handles. */
package io.didomi.sdk.events;

public class EventListener {
    public void ready(ReadyEvent event) {
    }

    public void error(ErrorEvent event) {
    }

    public void consentChanged(ConsentChangedEvent event) {
    }
}
