/*
 * Successful suburb load result; equality and hash come from the list, so results with equal
 * elements in the same order are equal.
 */
package app.suburbs;

import java.util.ArrayList;

public final class SuburbsSuccess extends LoadResult {
    public final ArrayList suburbs;

    public SuburbsSuccess(ArrayList suburbs) {
        this.suburbs = suburbs;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof SuburbsSuccess))
            return false;
        SuburbsSuccess success = (SuburbsSuccess) object;
        return suburbs.equals(success.suburbs);
    }

    @Override
    public int hashCode() {
        return suburbs.hashCode();
    }

    @Override
    public String toString() {
        // The label reads "Success" rather than the class name.
        return "Success(suburbs=" + suburbs + ")";
    }
}
