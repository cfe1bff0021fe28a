/*
 * Builds a space-separated list of name/version tokens from LibraryVersion sets. A fixed list is
 * joined once at construction. toDisplayString appends whatever the shared HashSet inside the
 * TaggedWrapper holds when it is called. Every element of both sets must be a LibraryVersion, or
 * the cast in join throws.
 */
package app.wrapper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionInfo {
    public final String versions;
    public final TaggedWrapper store;

    public LibraryVersionInfo(Set set, TaggedWrapper taggedWrapper) {
        this.versions = join(set);
        this.store = taggedWrapper;
    }

    /**
     * Writes each entry as name, slash and version, with single spaces only between entries and
     * the order taken from the set's iterator; entries a/1 and b/2 give "a/1 b/2".
     */
    public static String join(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String toDisplayString() {
        String versions = this.versions;
        TaggedWrapper taggedWrapper = this.store;
        Set unmodifiableSet;
        // Locks on the shared set itself while wrapping it, so other code that synchronizes on
        // that set is excluded meanwhile.
        synchronized (((HashSet) taggedWrapper.target)) {
            unmodifiableSet = Collections.unmodifiableSet((HashSet) taggedWrapper.target);
        }
        // With nothing extra registered the fixed text is returned unchanged, which avoids a
        // trailing space.
        if (unmodifiableSet.isEmpty()) {
            return versions;
        }
        // With fixed text "a/1" and the set holding b/2, the result is "a/1 b/2".
        StringBuilder builder = new StringBuilder().append(versions).append(' ');
        synchronized (((HashSet) taggedWrapper.target)) {
            unmodifiableSet = Collections.unmodifiableSet((HashSet) taggedWrapper.target);
        }
        builder.append(join(unmodifiableSet));
        return builder.toString();
    }
}
