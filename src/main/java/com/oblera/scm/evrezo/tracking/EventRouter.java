/*
 * An EventLogger that also takes further loggers by destination name and passes events on to them.
 */
package com.oblera.scm.evrezo.tracking;

public interface EventRouter extends EventLogger {

    void registerEventLogger(String destination, EventLogger eventLogger);

}
