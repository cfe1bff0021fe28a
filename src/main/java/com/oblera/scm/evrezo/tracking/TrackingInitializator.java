/*
 * Registers one logger, a Xiti adapter built with the given Context, under the destination "XITI".
 */
package com.oblera.scm.evrezo.tracking;

import android.content.Context;

import com.oblera.scm.evrezo.tracking.xiti.XitiEventLoggerAdapter;

public class TrackingInitializator {

    public void initialize(EventRouter eventRouter, Context ctx) {
        eventRouter.registerEventLogger("XITI", new XitiEventLoggerAdapter(ctx));
    }
}
