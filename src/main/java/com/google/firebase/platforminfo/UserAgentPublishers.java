package com.google.firebase.platforminfo;

import java.util.Set;

/**
 * Reaches DefaultUserAgentPublisher's package-private constructor for the app's merged component
 * factory (app.compose2.MultiComponent, id 6).
 */
public final class UserAgentPublishers {
    private UserAgentPublishers() {
    }

    public static UserAgentPublisher create(Set<LibraryVersion> versions, GlobalLibraryVersionRegistrar registrar) {
        return new DefaultUserAgentPublisher(versions, registrar);
    }
}
