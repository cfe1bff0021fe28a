package app.lazylist;

/**
 * Pairs a key function with item content; only the key has a getter.
 */
public final class KeyedItem implements n0.t_2 {
    public final ld0.l_2 key;
    public final ld0.r_2 content;

    public KeyedItem(ld0.l_2 key, ld0.r_2 content) {
        this.key = key;
        this.content = content;
    }

    @Override
    public final ld0.l_2 getKey() {
        return this.key;
    }
}
