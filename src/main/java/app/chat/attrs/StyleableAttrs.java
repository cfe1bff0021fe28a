/*
 * Holds fixed integer arrays as public constants, one per named group, on an abstract class that
 * only serves as a namespace for them. Several groups overlap. MenuItem and MenuView hold the same
 * ten values in the same order. DesignTheme equals the first four entries of FontFamilyFont, and
 * MockView's single value is FontFamilyFont's last.
 */
package app.chat.attrs;

public abstract class StyleableAttrs {

    /**
     * The values in each array rise in ascending order, and an entry's meaning is its position.
     * Reordering or inserting a value shifts the index of every value after it.
     */
    public static final int[] CoordinatorLayout = {16843247, 16843248, 16843249, 2130969093, 2130970040, 2130970041};
    public static final int[] CoordinatorLayout_Layout = {16843250, 16843251, 16843252, 16843253, 16843254, 16843255,
            2130969083, 2130969084, 2130969085, 2130969089, 2130969720, 2130969785};
    public static final int[] MockView = {2130970284};
    public static final int[] FontFamilyFont = {16842930, 16843256, 2130969170, 2130969171, 2130970284};
    public static final int[] DesignTheme = {16842930, 16843256, 2130969170, 2130969171};
    public static final int[] AlertDialog = {16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240,
            16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968633,
            2130968635, 2130969074, 2130969078, 2130969154, 2130969156, 2130969298, 2130969346, 2130969352, 2130969399,
            2130969434, 2130969454, 2130969736, 2130969767, 2130969855, 2130969910, 2130969934, 2130970037, 2130970203,
            2130970309};
    public static final int[] ButtonBarLayout = {16843239, 2130969390, 2130969737};
    public static final int[] RecyclerView = {16843039, 16843040, 2130969634, 2130969640};
    public static final int[] Capability = {16842994, 16843062, 2130968625, 2130969648, 2130969852, 2130969922,
            2130970279};
    public static final int[] MenuItem = {16843247, 16843248, 16843249, 16843627, 16843628, 2130969093, 2130970040,
            2130970041, 2130970049, 2130970050};
    public static final int[] MenuView = {16843247, 16843248, 16843249, 16843627, 16843628, 2130969093, 2130970040,
            2130970041, 2130970049, 2130970050};
}
