/*
 * Declares one lookup that yields a version string from an Android Context.
 */
package app.wrapper;

import android.content.Context;

public interface LibraryVersionProvider {
    String getLibraryVersion(Context context);
}
