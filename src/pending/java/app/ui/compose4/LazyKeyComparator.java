/*
 * Comparator that orders LazyKeyed items by the value keyMapper.lookup gives for each key,
 * compared with ComposeUtils.compareNullable. Kinds 0 and 1 sort ascending, while kind 2 and any
 * other swap the arguments and sort descending.
 */
package app.ui.compose4;

import app.compose2.ComposeUtils;

import keys.KeyMapper;

import java.util.Comparator;

public final class LazyKeyComparator implements Comparator {
    public final int kind;
    public final KeyMapper keyMapper;

    public LazyKeyComparator(KeyMapper keyMapper, int i) {
        this.kind = i;
        this.keyMapper = keyMapper;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                // Both arguments must be LazyKeyed, or the cast throws.
                return ComposeUtils.compareNullable(this.keyMapper.lookup(((LazyKeyed) first).getKey()), this.keyMapper.lookup(((LazyKeyed) second).getKey()));
            case 1:
                return ComposeUtils.compareNullable(this.keyMapper.lookup(((LazyKeyed) first).getKey()), this.keyMapper.lookup(((LazyKeyed) second).getKey()));
            case 2:
                return ComposeUtils.compareNullable(this.keyMapper.lookup(((LazyKeyed) second).getKey()), this.keyMapper.lookup(((LazyKeyed) first).getKey()));
            default:
                return ComposeUtils.compareNullable(this.keyMapper.lookup(((LazyKeyed) second).getKey()), this.keyMapper.lookup(((LazyKeyed) first).getKey()));
        }
    }
}
