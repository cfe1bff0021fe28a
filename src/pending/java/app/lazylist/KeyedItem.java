/*
 * Pairs a key function with content; getKey returns the stored function as given, and content is
 * only held.
 */
package app.lazylist;

public final class KeyedItem implements n0.t_2 {
    public final kotlin.jvm.functions.Function1 key;
    public final ld0.r_2 content;

    public KeyedItem(kotlin.jvm.functions.Function1 key, ld0.r_2 content) {
        this.key = key;
        this.content = content;
    }

    @Override
    public final kotlin.jvm.functions.Function1 getKey() {
        return this.key;
    }
}
