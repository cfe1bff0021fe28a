/*
 * Creates a FirebaseInstallations instance from a component container's dependencies: the
 * FirebaseApp, a heartbeat controller provider, the background executor service and a sequential
 * executor. The class sits in the installations package so it can reach the package-private
 * constructor.
 */
package com.google.firebase.installations;

import com.google.firebase.FirebaseApp;
import com.google.firebase.annotations.concurrent.Background;
import com.google.firebase.annotations.concurrent.Blocking;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.concurrent.FirebaseExecutors;
import com.google.firebase.heartbeatinfo.HeartBeatController;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Builds FirebaseInstallations from a component container as FirebaseInstallationsRegistrar's
 * factory does (its constructor is package-private), for the R8-merged copy of that factory in
 * app.valmetor.MultiCallback.
 */
public final class InstallationsComponents {
    private InstallationsComponents() {
    }

    public static FirebaseInstallationsApi create(ComponentContainer container) {
        // The heartbeat controller is taken as a provider, so it is resolved only when used. The
        // sequential executor runs the blocking tasks one at a time, in submission order.
        return new FirebaseInstallations(
                container.get(FirebaseApp.class),
                container.getProvider(HeartBeatController.class),
                container.get(Qualified.qualified(Background.class, ExecutorService.class)),
                FirebaseExecutors.newSequentialExecutor(container.get(Qualified.qualified(Blocking.class, Executor.class))));
    }
}
