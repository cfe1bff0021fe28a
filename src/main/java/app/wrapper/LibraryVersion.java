/*
 * Immutable pair of a library name and a version string with value equality. The constructor
 * rejects a null version. The name is not checked, yet equals and hashCode dereference it, so it
 * must also be non-null.
 */
package app.wrapper;

import app.orders.HashUtils;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) obj;
            if (this.libraryName.equals(libraryVersion.libraryName) && this.version.equals(libraryVersion.version)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the name hash with 1000003, multiplies by 1000003 with int wrap-around, then XORs
        // in the version hash.
        return this.version.hashCode() ^ ((this.libraryName.hashCode() ^ 1000003) * 1000003);
    }

    @Override
    public final String toString() {
        // Starts the text with the name, then hands the builder, the version and a closing brace
        // to HashUtils.appendAndFinish.
        return HashUtils.appendAndFinish(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
    }
}
