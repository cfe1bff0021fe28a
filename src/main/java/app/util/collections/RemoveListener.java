package app.util.collections;

/** Told by {@link LinkedMap} about an entry before it is unlinked. */
public interface RemoveListener {
    void onRemove(Node node);
}
