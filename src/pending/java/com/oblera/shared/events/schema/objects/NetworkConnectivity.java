/*
 * Lists the networks a device sees, each a pair of network type and state, inside a typed schema
 * object. The constructor keeps the caller's list reference as given, so later changes to that
 * list show up here.
 */
package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NetworkConnectivity extends SchemaObjectWithType {
    public static enum NetworkType
    {
        @SerializedName("bluetooth")
        BLUETOOTH,
        @SerializedName("ethernet")
        ETHERNET,
        @SerializedName("mobile")
        MOBILE,
        @SerializedName("vpn")
        VPN,
        @SerializedName("wifi")
        WIFI,
        @SerializedName("wimax")
        WIMAX
    }
    public static enum NetworkState {
        @SerializedName("available")
        AVAILABLE,
        @SerializedName("connected")
        CONNECTED,
        @SerializedName("bound")
        BOUND
    }
    public final List<NetworkDescription> networks;

    /**
     * Both fields are final and set once in the constructor; either may be null.
     */
    public static class NetworkDescription {
        public final NetworkType networkType;
        public final NetworkState networkState;

        public NetworkDescription(NetworkType networkType, NetworkState networkState) {
            this.networkType = networkType;
            this.networkState = networkState;
        }
    }

    public NetworkConnectivity(List<NetworkDescription> networkDescriptions) {
        this.networks = networkDescriptions;
    }
}
