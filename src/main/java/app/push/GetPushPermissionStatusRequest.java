/*
 * Value object for a push permission status query carrying one flag, with equality and hashing
 * following that flag.
 */
package app.push;

import strings.StringBuilderHelper;

public final class GetPushPermissionStatusRequest {

    public final boolean forceRequest;

    public GetPushPermissionStatusRequest(final boolean forceRequest) {
        this.forceRequest = forceRequest;
    }

    @Override
    public final boolean equals(final Object other){
        if (this == other) return true;
        if (!(other instanceof GetPushPermissionStatusRequest)) return false;
        final GetPushPermissionStatusRequest that = (GetPushPermissionStatusRequest) other;
        if (this.forceRequest != that.forceRequest) return false;
        return true;
    }

    @Override
    public final int hashCode(){
        return Boolean.hashCode(this.forceRequest);
    }

    @Override
    public final String toString(){
        // StringBuilderHelper builds the text from a prefix, a suffix and the flag; the prefix
        // labels the flag forceToRequestPermission instead of the field name.
        return StringBuilderHelper.surround("GetPushPermissionStatusRequest(forceToRequestPermission=", ")", this.forceRequest);
    }
}
