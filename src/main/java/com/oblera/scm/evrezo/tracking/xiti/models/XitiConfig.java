package com.oblera.scm.evrezo.tracking.xiti.models;

import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * <p>Defines an Xiti Configuration.</p>
 *
 * <p>Contains the connection data, the categories translations and the pages/click to track.</p>
 */
public class XitiConfig {

    /** Map used to know what the received ad type means in the xiti terms.<br \> example: a -> 1**/
    public static final HashMap<String, String> AD_TYPE_MAP_TRANSLATIONS = new HashMap<>();
    static {
        // Looked up by XitiSource.getAdType. A category type id that is not listed here yields
        // null.
        AD_TYPE_MAP_TRANSLATIONS.put("a", "1");
        AD_TYPE_MAP_TRANSLATIONS.put("s", "2");
        AD_TYPE_MAP_TRANSLATIONS.put("k", "3");
        AD_TYPE_MAP_TRANSLATIONS.put("u", "4");
        AD_TYPE_MAP_TRANSLATIONS.put("h", "5");
    }

    /** Map used to know what region level a level number means.<br \> example: 1 -> state, 2 -> region... **/
    public static final SparseArray<String> LEVEL_TO_REGION_LEVEL_MAP_TRANSLATIONS = new SparseArray<>();
    static {
        // Only levels 1 to 3 are mapped. SparseArray.get returns null for any other level.
        LEVEL_TO_REGION_LEVEL_MAP_TRANSLATIONS.put(1, "state");
        LEVEL_TO_REGION_LEVEL_MAP_TRANSLATIONS.put(2, "region");
        LEVEL_TO_REGION_LEVEL_MAP_TRANSLATIONS.put(3, "zone");
    }

    /** Holds the data need to init the library. **/
    @SerializedName("atlibrary_configuration")
    public HashMap<String, XitiConnection> xitiConnectionMap = new HashMap<>();
    /**
     * The outer key picks a translation table (see the XITI_* keys below). The inner map goes from
     * an app category to its Xiti value, with "all" and "others" as fallback entries. The
     * initializer keeps this non-null when the key is absent, since Gson builds the object through
     * the no-arg constructor. An explicit JSON null still replaces it.
     */
    @SerializedName("categories_map")
    public HashMap<String, HashMap<String, String>> categoriesMap = new HashMap<>();
    @SerializedName("pages")
    public HashMap<String, XitiPage> pages = new HashMap<>();
    @SerializedName("clicks")
    public HashMap<String, XitiClick> clicks = new HashMap<>();

    /** Keys of the maps used to translate among the app's and Xiti's categories. **/
    private static final String XITI_CATEGORIES_LEVEL_1 = "xiti_categories_level_1";
    private static final String XITI_CATEGORIES_LEVEL_2 = "xiti_categories_level_2";
    private static final String XITI_S2 = "xiti_s2";

    /**
     * Returns the level 1 category mapped to its Xiti version.
     *
     * Uses XITI_CATEGORIES_LEVEL_1 translations map.
     *
     * @param es2Category The es2 category to be translated.
     * @return The translated category for level 1 (Xiti-like), or null if it doesn't exist on the config file.
     */
    public String translateCategoryToCategoryLevel1(String es2Category) {
        return translateCategory(XITI_CATEGORIES_LEVEL_1, es2Category);
    }

    /**
     * Returns the level 2 category mapped to its Xiti version.
     *
     * Uses XITI_CATEGORIES_LEVEL_2 translations map.
     *
     * @param es2Category The es2 category to be translated.
     * @return The translated category for level 2 (Xiti-like), or null if it doesn't exist on the config file.
     */
    public String translateCategoryToCategoryLevel2(String es2Category) {
        return translateCategory(XITI_CATEGORIES_LEVEL_2, es2Category);
    }

    /**
     * Returns the es category mapped to its Xiti s2 chapter.
     *
     * Uses XITI_S2 translations map.
     *
     * @param es2Category The es2 category to be translated.
     * @return The translated s2 chapter (Xiti-like), or null if it doesn't exist on the config file.
     */
    public String translateCategoryToXitiLevel2(String es2Category) {
        return translateCategory(XITI_S2, es2Category);
    }

    /**
     * Private method that maps a category to its Xiti version.
     *
     * @param translationsKey Identifies the translations map to be used.
     * @param es2Category The category to be translated.
     * @return The translated category, containing a Xiti names list.
     */
    private String translateCategory(String translationsKey, String es2Category) {
        // There are four outcomes. A missing table gives null. A null or "" category gives the
        // "all" entry. A known category gives its own entry. Any other category gives "others", so
        // "1000" with no entry of its own returns the "others" value. Each entry may itself be
        // absent, which also yields null.
        HashMap<String, String> xitiCategoriesMap = categoriesMap.get(translationsKey);

        if (xitiCategoriesMap != null) {
            if (es2Category == null || es2Category.equals("")) {
                return xitiCategoriesMap.get("all");

            } else {
                // This uses containsKey rather than a null check, so a key that is present with a
                // null value returns null instead of "others".
                if (xitiCategoriesMap.containsKey(es2Category)) {
                    return xitiCategoriesMap.get(es2Category);
                } else {
                    return xitiCategoriesMap.get("others");
                }
            }
        } else {
            return null;
        }
    }
}
