/*
 * Holds the JSON "zone" array and resolves a zone id as a string from a view name and a category
 * id.
 */
package com.oblera.scm.evrezo.backend.adverticum.model.zone;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZoneListModel {
    @SerializedName("zone")
    private List<ZoneModel> listModel;

    /**
     * Makes two passes over the list, and an exact name-and-category match always wins over a
     * category-0 entry, whatever the list order.
     */
    public String getZoneFromViewAndCategoryId(String view_name, int id_category) {
        if (listModel != null && listModel.size() > 0) {
            for (ZoneModel model : listModel) {
                if (model.getName() != null && model.getName().equals(view_name) && model.getIdCategory() == id_category) {
                    return String.valueOf(model.getIdZone());
                }
            }
            // This pass runs only when no entry matched the exact category, and it falls back to
            // the view's category-0 entry. For example, with entries (list, 5 → 12) and (list, 0 →
            // 7), category 5 gives "12" and category 9 gives "7".
            for (ZoneModel model : listModel) {
                if (model.getName() != null && model.getName().equals(view_name) && model.getIdCategory() == 0) {
                    return String.valueOf(model.getIdZone());
                }
            }
        }
        // The empty string is the only not-found result, covering a null or empty list or no
        // matching name. Entries with a null name never match.
        return "";
    }
}
