package com.oblera.shared.events.schema.objects;

import D9.c_2;

import java.util.List;

public class NetworkConnectivity extends SchemaObjectWithType {
    public static enum NetworkType
    {
        @c_2("bluetooth")
        BLUETOOTH,
        @c_2("ethernet")
        ETHERNET,
        @c_2("mobile")
        MOBILE,
        @c_2("vpn")
        VPN,
        @c_2("wifi")
        WIFI,
        @c_2("wimax")
        WIMAX
    }
    public static enum NetworkState {
        @c_2("available")
        AVAILABLE,
        @c_2("connected")
        CONNECTED,
        @c_2("bound")
        BOUND
    }
    /**
     * networks is final but holds the caller's list as passed. Later changes to that list show
     * here, and null is stored as null.
     */
    public final List<NetworkDescription> networks;

    public static class NetworkDescription {
        public final NetworkType networkType;
        public final NetworkState networkState;

        /**
         * Both fields are final references, but either may be null.
         */
        public NetworkDescription(NetworkType networkType, NetworkState networkState) {
            this.networkType = networkType;
            this.networkState = networkState;
        }
    }

    public NetworkConnectivity(List<NetworkDescription> networkDescriptions) {
        this.networks = networkDescriptions;
    }
}
