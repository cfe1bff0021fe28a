package app.util.collections;

import java.util.Iterator;
import java.util.Map;

/**
 * Walks a {@link LinkedMap} from a start entry to an end entry: kind 0
 * follows next, any other kind prev. As a {@link RemoveListener} it steps past an entry removed
 * while it walks.
 */
public final class EntryIterator<K, V> implements Iterator<Map.Entry<K, V>>, RemoveListener {
    private Node<K, V> next;
    private Node<K, V> end;
    private final int kind;

    public EntryIterator(Node<K, V> start, Node<K, V> end, int kind) {
        this.next = start;
        this.end = end;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return next != null;
    }

    @Override
    public Map.Entry<K, V> next() {
        Node<K, V> result = next;
        next = (next == end || end == null) ? null : forward(next);
        return result;
    }

    @Override
    public void onRemove(Node node) {
        if (end == null && next == null) return;
        if (end == node && node == next) {
            next = null;
            end = null;
        }
        if (end == node) end = backward(end);
        if (next == node) next = (next == end || end == null) ? null : forward(next);
    }

    private Node<K, V> forward(Node<K, V> node) {
        return kind == 0 ? node.next : node.prev;
    }

    private Node<K, V> backward(Node<K, V> node) {
        return kind == 0 ? node.prev : node.next;
    }
}
