/*
 * View contract for a filter control that takes a list, a text label and a visibility flag.
 */
package app.insertad.category;

import java.util.List;

public interface FilterView {
    void setAdapter(List list);

    void setLabel(String str);

    void setViewVisibility(boolean z);
}
