/*
 * LinkedMap variant that finds nodes through a HashMap lookup instead of walking the list.
 */
package app.util.collections;

import java.util.HashMap;

public final class IndexedLinkedMap<K, V> extends LinkedMap<K, V> {
    public final HashMap<K, Node<K, V>> index = new HashMap<>();

    @Override // app.util.collections.LinkedMap
    public final Node<K, V> findNode(Object key) {
        return (Node) this.index.get(key);
    }

    @Override // app.util.collections.LinkedMap
    public final V remove(Object obj) {
        // super.remove finds the node through findNode, so the index entry must stay in place
        // until after this call.
        V v = (V) super.remove(obj);
        this.index.remove(obj);
        return v;
    }
}
