/*
 * Wraps a parameters map as a value object: equality and hash code come from the map, so two
 * requests whose maps hold the same entries are equal whatever the insertion order.
 */
package ads.draft;

import java.util.LinkedHashMap;

public final class CreateDraftAdRequest {
    public final LinkedHashMap parameters;

    public CreateDraftAdRequest(LinkedHashMap parameters) {
        this.parameters = parameters;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof CreateDraftAdRequest))
            return false;
        CreateDraftAdRequest request = (CreateDraftAdRequest) object;
        return parameters.equals(request.parameters);
    }

    @Override
    public int hashCode() {
        return parameters.hashCode();
    }

    @Override
    public String toString() {
        return "CreateDraftAdRequest(parameters=" + parameters + ")";
    }
}
