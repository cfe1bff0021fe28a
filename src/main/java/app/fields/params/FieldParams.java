/*
 * Immutable wrapper around a list of FieldParam that is compared, hashed and printed through the
 * list itself.
 */
package app.fields.params;

import java.util.List;


import kotlin.collections.EmptyList;

public final class FieldParams {

    /**
     * Shared empty value; Kotlin's EmptyList equals any empty List, so a FieldParams built from
     * another empty list equals EMPTY.
     */
    public static final FieldParams EMPTY = new FieldParams(EmptyList.INSTANCE);

    public final List<FieldParam> params;

    /**
     * Takes a raw List and stores the reference as given.
     */
    public FieldParams(List params) {
        this.params = params;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldParams)) {
            return false;
        }
        return this.params.equals(((FieldParams) obj).params);
    }

    public int hashCode() {
        return this.params.hashCode();
    }

    public String toString() {
        return "FieldParams(params=" + this.params + ")";
    }
}
