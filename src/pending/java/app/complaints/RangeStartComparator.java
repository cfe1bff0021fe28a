/*
 * Orders KeywordComposables by their start offset through b_2.f. The kind 0 branch and the default
 * branch compare in the same way, so kind does not change the result.
 */
package app.complaints;

import app.compose2.b_2;
import java.util.Comparator;

public final class RangeStartComparator implements Comparator {
    public final int kind;

    public RangeStartComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 0:
                return b_2.f(((KeywordComposables) a).start, ((KeywordComposables) b).start);
            default:
                return b_2.f(((KeywordComposables) a).start, ((KeywordComposables) b).start);
        }
    }
}
