/*
 * Doubly linked map of Node entries, with head, tail and size kept in step. Each iterator returned
 * by iterator() is registered as a weak key in iterators. remove notifies every registered
 * iterator through RemoveListener before it unlinks the node. equals, hashCode and toString all
 * build on iterator().
 */
package app.util.collections;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class LinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {
    public Node<K, V> head;
    /**
     * Only the keys matter here, and weak keys let iterators that are no longer referenced drop
     * out.
     */
    public final WeakHashMap iterators = new WeakHashMap<>();
    public Node<K, V> tail;
    public int size = 0;

    /**
     * Scans linearly from head using key.equals and returns null when no node matches.
     */
    public Node<K, V> findNode(Object key) {
        for (Node<K, V> next = this.head; next != null; next = ((Node) next).next) {
            if (((Node) next).key.equals(key)) {
                return next;
            }
        }
        return null;
    }

    public V remove(Object obj) {
        Node findNode = findNode(obj);
        if (findNode == null) {
            return null;
        }
        this.size--;
        // Listeners run while findNode still has its prev and next links.
        if (!this.iterators.isEmpty()) {
            for (RemoveListener listener : (Set<RemoveListener>) this.iterators.keySet()) {
                listener.onRemove(findNode);
            }
        }
        Node<K, V> node = findNode.prev;
        if (node != null) {
            node.next = ((Node) findNode).next;
        } else {
            this.head = findNode.next;
        }
        Node<K, V> node2 = findNode.next;
        if (node2 != null) {
            node2.prev = node;
        } else {
            this.tail = node;
        }
        // Clearing the links detaches the node; for example, removing B from A-B-C leaves A.next=C
        // and C.prev=A.
        findNode.next = null;
        findNode.prev = null;
        return (V) findNode.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedMap)) {
            return false;
        }
        LinkedMap linkedMap = (LinkedMap) obj;
        // Sizes are compared first, then entries are matched pairwise in list order, so the same
        // entries in a different order are unequal.
        if (this.size != linkedMap.size) {
            return false;
        }
        Iterator<Map.Entry<K, V>> it = iterator();
        Iterator it2 = linkedMap.iterator();
        while (it.hasNext() && it2.hasNext()) {
            Map.Entry next = it.next();
            Object next2 = it2.next();
            if ((next == null && next2 != null) || (next != null && !next.equals(next2))) {
                return false;
            }
        }
        if (it.hasNext() || it2.hasNext()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Sums the entry hashes, which ignores order, so maps that are equal under the ordered
        // equals always hash alike.
        Iterator<Map.Entry<K, V>> it = iterator();
        int i = 0;
        while (it.hasNext()) {
            i += it.next().hashCode();
        }
        return i;
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        EntryIterator entryIterator = new EntryIterator(this.head, this.tail, 0);
        // Boolean.FALSE is only a placeholder value. Each call registers another iterator,
        // including the calls made inside equals, hashCode and toString.
        this.iterators.put(entryIterator, Boolean.FALSE);
        return entryIterator;
    }

    @Override
    public final String toString() {
        // Yields [] for an empty map and [a, b] for two entries.
        StringBuilder sb = new StringBuilder("[");
        Iterator<Map.Entry<K, V>> it = iterator();
        while (it.hasNext()) {
            sb.append(it.next().toString());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
