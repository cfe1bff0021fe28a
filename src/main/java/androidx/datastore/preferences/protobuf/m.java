package androidx.datastore.preferences.protobuf;

/**
 * R8's name for the holder whose {@link #e} is a message list's state (app.complaints.MessageListState),
 * as app.braze.MixedCall selector 2 reads it; the first commit lacks it and the datastore library has
 * no such class. Nothing builds that selector.
 */
public final class m {
    public Object e;

    public m(Object e) {
        this.e = e;
    }
}
