/*
 * Provides three shared marker values for the channel list state, told apart only by an integer
 * code that also picks their text form.
 */
package app.channels.state;

public final class ChannelsStateDataKind extends ChannelsStateData {

    public static final ChannelsStateDataKind LOADING;
    public static final ChannelsStateDataKind NO_QUERY_ACTIVE;
    public static final ChannelsStateDataKind OFFLINE_NO_RESULTS;
    /**
     * Code 0 is loading, 1 is no active query, and 2 is offline with no results.
     */
    public final int code;

    static {
        LOADING = new ChannelsStateDataKind(0);
        NO_QUERY_ACTIVE = new ChannelsStateDataKind(1);
        OFFLINE_NO_RESULTS = new ChannelsStateDataKind(2);
    }

    public ChannelsStateDataKind(int code) {
        this.code = code;
    }

    @Override
    public final String toString() {
        switch (this.code) {
            case 0:
                return "ChannelsStateData.Loading";
            case 1:
                return "ChannelsStateData.NoQueryActive";
            // Code 2 and any unknown code both print as OfflineNoResults.
            default:
                return "ChannelsStateData.OfflineNoResults";
        }
    }
}
