/*
 * Holds two public constant int arrays whose values are fixed when the class loads.
 */
package theme;

public abstract class StyleAttrs {
    public static final int[] attrsFirst =
            {2130969437, 2130969986};

    public static final int[] attrsSecond =
            {16842931, 2130969459, 2130969460, 2130969461,
             2130969510, 2130969523, 2130969524};
}
