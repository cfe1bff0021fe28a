package com.google.firebase.platforminfo;

/**
 * Reaches LibraryVersion's package-private factory for the app's merged component factory
 * (app.dispatch2.DispatchAdapter: a library version from the context, as LibraryVersionComponent
 * builds it).
 */
public final class LibraryVersions {
    private LibraryVersions() {
    }

    public static Object create(String name, String version) {
        return LibraryVersion.create(name, version);
    }
}
